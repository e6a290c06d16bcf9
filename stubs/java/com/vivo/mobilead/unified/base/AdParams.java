// Stand-in for vivo SDK AdParams: an ad request.
package com.vivo.mobilead.unified.base;

/** An ad request. */
public class AdParams {
    /** Builder of a request. */
    public static class Builder {
        public Builder(String posId) {}

        public Builder setFetchTimeout(int timeout) { return this; }
        public Builder setSplashOrientation(int orientation) { return this; }
        public Builder setNativeExpressWidth(int width) { return this; }
        public Builder setNativeExpressHegiht(int height) { return this; }
        public Builder setWxAppid(String wxAppid) { return this; }
        public AdParams build() { return new AdParams(); }
    }
}
