/*
 * Collects the Combine app id, the WeChat app id, the debug flag and one app id per ad network
 * through a chained Builder. build hands the builder's values to a config whose fields are public
 * and final.
 */
package com.albevo.combine.config;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings CombineAdSdk.initialize takes: the Combine app id, the networks' app ids, the
 * WeChat app id and the debug flag.
 */
public final class AdConfig {
    public final String appId;
    public final String wxAppId;
    public final boolean debuggable;
    /**
     * Keys are the names the network setters use ("gdt", "ocean_engine", "ks", "baidu"). Each
     * value pairs the app id with an empty second string.
     */
    public final Map<String, Pair<String, String>> thirdSdk;

    private AdConfig(Builder builder) {
        appId = builder.appId;
        wxAppId = builder.wxAppId;
        debuggable = builder.debuggable;
        // This is the builder's own map, not a copy, so network setters called on the builder
        // after build also change this config.
        thirdSdk = builder.thirdSdk;
    }

    /** Builds an AdConfig; each network's id is stored under its Combine source name. */
    public static final class Builder {
        /**
         * Fields that are never set stay null, and debuggable stays false.
         */
        private String appId;
        private String wxAppId;
        private boolean debuggable;
        private final Map<String, Pair<String, String>> thirdSdk = new HashMap<>();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setGdt(String appId) {
            // Calling the same network setter again replaces its earlier id, because put
            // overwrites the key.
            thirdSdk.put("gdt", new Pair<>(appId, ""));
            return this;
        }

        public Builder setTT(String appId) {
            thirdSdk.put("ocean_engine", new Pair<>(appId, ""));
            return this;
        }

        public Builder setKs(String appId) {
            thirdSdk.put("ks", new Pair<>(appId, ""));
            return this;
        }

        public Builder setBd(String appId) {
            thirdSdk.put("baidu", new Pair<>(appId, ""));
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
