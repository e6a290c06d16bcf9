// Stand-in for vivo SDK AdParams: the members the first commit calls.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public static class Builder {
        public com.vivo.mobilead.unified.base.AdParams build() { return null; }
        public com.vivo.mobilead.unified.base.AdParams.Builder setFetchTimeout(int a0) { return null; }
        public com.vivo.mobilead.unified.base.AdParams.Builder setNativeExpressHegiht(int a0) { return null; }
        public com.vivo.mobilead.unified.base.AdParams.Builder setNativeExpressWidth(int a0) { return null; }
        public com.vivo.mobilead.unified.base.AdParams.Builder setSplashOrientation(int a0) { return null; }
    }
}
