// Stand-in for Tanx SDK TanxConfig: SDK settings.
package com.alimm.tanx.core.config;

/** SDK settings. */
public class TanxConfig {
    /** Builder of the settings. */
    public static class Builder {
        /**
         * These setters drop their values, while the SDK's builder keeps them for init.
         */
        public Builder appName(String appName) { return this; }
        public Builder appId(String appId) { return this; }
        public Builder appKey(String appKey) { return this; }
        public Builder oaidSwitch(boolean on) { return this; }
        public Builder oaid(String oaid) { return this; }
        public Builder imeiSwitch(boolean on) { return this; }
        public Builder netDebug(boolean debug) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder dark(SettingConfig config) { return this; }
        public TanxConfig build() { return new TanxConfig(); }
    }
}
