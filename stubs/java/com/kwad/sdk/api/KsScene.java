// Stand-in for Kuaishou SDK KsScene: an ad request.
package com.kwad.sdk.api;

/** An ad request. */
public class KsScene {
    int adNum = 1;

    /** Builder of a request. */
    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {}

        public Builder width(int width) { return this; }
        public Builder height(int height) { return this; }
        public Builder adNum(int adNum) { scene.adNum = adNum; return this; }
        public Builder setNativeAdExtraData(com.kwad.sdk.api.model.NativeAdExtraData data) { return this; }
        public KsScene build() { return scene; }
    }
}
