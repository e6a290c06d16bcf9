// Stand-in for Kuaishou SDK KsVideoPlayConfig: video show options.
package com.kwad.sdk.api;

/** Video show options. */
public class KsVideoPlayConfig {
    /** Builder of the options. */
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) { return this; }
        public Builder showLandscape(boolean landscape) { return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
    }
}
