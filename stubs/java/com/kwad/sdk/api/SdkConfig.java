// Stand-in for Kuaishou SDK SdkConfig: SDK settings.
package com.kwad.sdk.api;

/** SDK settings. */
public class SdkConfig {
    KsInitCallback startCallback;

    /** Builder of the settings. */
    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        /**
         * The app ID and other settings are ignored here; only the start callback is kept.
         */
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder customController(KsCustomController controller) { return this; }
        public Builder setStartCallback(KsInitCallback callback) { config.startCallback = callback; return this; }
        public SdkConfig build() { return config; }
    }
}
