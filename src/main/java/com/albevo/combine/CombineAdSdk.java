package com.albevo.combine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.Invokable;

import com.albevo.combine.config.AdConfig;
import com.albevo.combine.config.ConfigManager;
import com.lanrenex.toolkits.java.Strings;

/**
 * Facade of the Combine ad layer: the host app initialises it once with an {@link AdConfig}
 * and then asks it for ads by slot.
 */
public final class CombineAdSdk {
    private static final String VERSION = "1.0.0";

    private static final CombineAdSdk INSTANCE = new CombineAdSdk();

    private boolean interceptHotSplash;

    private CombineAdSdk() {
    }

    public static CombineAdSdk getInstance() {
        return INSTANCE;
    }

    /** The SDK version sent with every Combine ad API request. */
    public static String getVersion() {
        return VERSION;
    }

    /**
     * Applies the configuration (Combine app id, the networks' app ids, debug flag), then runs
     * the host's init task, which finishes the set-up (version, OAID, privacy controller).
     */
    public void initialize(@NonNull Application application, @NonNull AdConfig config, @Nullable Invokable initTask) {
        ConfigManager configManager = ConfigManager.getInstance();
        configManager.setAppId(config.appId);
        configManager.setWxAppId(config.wxAppId);
        configManager.setDebuggable(config.debuggable);
        configManager.getThirdSdk().putAll(config.thirdSdk);
        if (initTask != null) {
            initTask.invoke();
        }
    }

    /** Records the host app's version, sent with the SDK's requests. */
    public void setUp(@NonNull Application application, String versionCode, String versionName) {
        int code;
        try {
            code = Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            code = 0;
        }
        ConfigManager.getInstance().setVersion(code, versionName);
    }

    public void setOaId(String oaId) {
        ConfigManager.getInstance().setOaId(oaId);
    }

    /**
     * Whether the host app initialises the vendor SDKs itself; this app leaves that to the
     * loaders' init managers.
     */
    public boolean isInitSdkSelf() {
        return false;
    }

    /** Ads are enabled once the SDK has been initialised with a Combine app id. */
    public boolean isAdEnable() {
        return !Strings.isEmpty(ConfigManager.getInstance().getAppId());
    }

    /** Set while a vendor's full-screen ad is up, so that no hot splash covers it. */
    public void setInterceptHotSplash(boolean interceptHotSplash) {
        this.interceptHotSplash = interceptHotSplash;
    }
}
