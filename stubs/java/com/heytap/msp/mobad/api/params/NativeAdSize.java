// Stand-in for OPPO SDK NativeAdSize: the members the first commit calls.
package com.heytap.msp.mobad.api.params;

public class NativeAdSize {
    public static class Builder {
        public com.heytap.msp.mobad.api.params.NativeAdSize build() { return null; }
        public com.heytap.msp.mobad.api.params.NativeAdSize.Builder setHeightInDp(int a0) { return null; }
        public com.heytap.msp.mobad.api.params.NativeAdSize.Builder setWidthInDp(int a0) { return null; }
    }
}
