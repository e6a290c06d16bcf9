// Stand-in for Kuaishou SDK KsAdVideoPlayConfig: native video options.
package com.kwad.sdk.api;

/** Native video options. */
public class KsAdVideoPlayConfig {
    /** Builder of the options. */
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) { return this; }
        public Builder videoAutoPlayType(int type) { return this; }
        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(); }
    }
}
