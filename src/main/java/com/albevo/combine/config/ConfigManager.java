package com.albevo.combine.config;

import android.content.Context;

import com.albevo.player.services.base.Apps;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * What CombineAdSdk was set up with: the Combine app id, the networks' app ids (source to
 * app id and key), the OAID, the app version and the debug flag.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private String appId;
    private String wxAppId;
    private String oaId;
    private boolean debuggable;
    private int versionCode;
    private String versionName;
    private final Map<String, Pair<String, String>> thirdSdk = new HashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The host app's name, as its launcher shows it. */
    public String getAppName() {
        Context context = Apps.getAppContext();
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    /** Source name ("gdt", "tt", "ks", "bd", "vivo" ...) to (app id, app key). */
    public Map<String, Pair<String, String>> getThirdSdk() {
        return thirdSdk;
    }

    public void setVersion(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The app reads no IMEI. */
    public String getImei() {
        return null;
    }

    /** The app reads no MAC address. */
    public String getMacAddress() {
        return null;
    }
}
