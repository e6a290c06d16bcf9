// Stand-in for Kuaishou SDK KsAdVideoPlayConfig: the members the first commit calls.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsAdVideoPlayConfig build() { return null; }
        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder videoAutoPlayType(int a0) { return null; }
        public com.kwad.sdk.api.KsAdVideoPlayConfig.Builder videoSoundEnable(boolean a0) { return null; }
    }
}
