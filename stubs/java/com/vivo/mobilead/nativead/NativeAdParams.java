// Stand-in for vivo SDK NativeAdParams: the members the first commit calls.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public static class Builder {
        public com.vivo.mobilead.nativead.NativeAdParams build() { return null; }
        public com.vivo.mobilead.nativead.NativeAdParams.Builder setAdCount(int a0) { return null; }
    }
}
