// Stand-in for Kuaishou SDK KsScene: the members the first commit calls.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long a0) {}
        public com.kwad.sdk.api.KsScene build() { return null; }
        public com.kwad.sdk.api.KsScene.Builder setNativeAdExtraData(com.kwad.sdk.api.model.NativeAdExtraData a0) { return null; }
    }
}
