// Stand-in for GroMore SDK GMAdConfig: SDK settings.
package com.bytedance.msdk.api.v2;

/** SDK settings. */
public class GMAdConfig {
    /** Builder of the settings. */
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setPrivacyConfig(GMPrivacyConfig config) { return this; }
        public GMAdConfig build() { return new GMAdConfig(); }
    }
}
