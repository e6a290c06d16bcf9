// Stand-in for JD SDK JADYunSdkConfig: SDK settings.
package com.jd.ad.sdk.bl.initsdk;

/** SDK settings. */
public class JADYunSdkConfig {
    /** Builder of the settings. */
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setEnableLog(boolean enable) { return this; }
        public Builder setPrivateController(JADPrivateController controller) { return this; }
        public JADYunSdkConfig build() { return new JADYunSdkConfig(); }
    }
}
