// Stand-in for Baidu SDK BDAdConfig: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public void init() {}
    public static interface BDAdInitListener {
        default void fail() {}
        default void success() {}
    }
    public static class Builder {
        public com.baidu.mobads.sdk.api.BDAdConfig build(android.content.Context a0) { return null; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setAppsid(java.lang.String a0) { return null; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setBDAdInitListener(com.baidu.mobads.sdk.api.BDAdConfig.BDAdInitListener a0) { return null; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setDebug(boolean a0) { return null; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setWXAppid(java.lang.String a0) { return null; }
    }
}
