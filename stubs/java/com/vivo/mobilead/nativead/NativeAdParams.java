// Stand-in for vivo SDK NativeAdParams: a native request.
package com.vivo.mobilead.nativead;

/** A native request. */
public class NativeAdParams {
    int adCount = 1;

    /** Builder of a request. */
    public static class Builder {
        private final NativeAdParams params = new NativeAdParams();

        public Builder(String posId) {}

        public Builder setAdCount(int count) { params.adCount = count; return this; }
        public NativeAdParams build() { return params; }
    }
}
