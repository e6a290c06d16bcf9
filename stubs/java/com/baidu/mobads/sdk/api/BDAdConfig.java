// Stand-in for Baidu SDK BDAdConfig: SDK settings; init succeeds and reports success.
package com.baidu.mobads.sdk.api;

/** SDK settings; init succeeds. */
public class BDAdConfig {
    private BDAdInitListener initListener;

    public void init() {
        if (initListener != null) standin.ads.AdPlaceholder.post(initListener::success);
    }

    /** Init result. */
    public interface BDAdInitListener {
        default void success() {}

        default void fail() {}
    }

    /** Builder of the settings. */
    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) { return this; }
        public Builder setWXAppid(String wxAppid) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public Builder setBDAdInitListener(BDAdInitListener listener) { config.initListener = listener; return this; }
        public BDAdConfig build(android.content.Context context) {
            standin.ads.AdPlaceholder.watch(context);
            return config;
        }
    }
}
