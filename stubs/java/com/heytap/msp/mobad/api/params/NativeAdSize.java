// Stand-in for OPPO SDK NativeAdSize: size of an express ad.
package com.heytap.msp.mobad.api.params;

/** Size of an express ad. */
public class NativeAdSize {
    /** Builder of a size. */
    public static class Builder {
        public Builder setWidthInDp(int width) { return this; }
        public Builder setHeightInDp(int height) { return this; }
        public NativeAdSize build() { return new NativeAdSize(); }
    }
}
