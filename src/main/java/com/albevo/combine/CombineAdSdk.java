package com.albevo.combine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.Invokable;

import android.app.Activity;

import com.albevo.combine.config.AdConfig;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.config.KyPrivacyController;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.slot.KyAdSlot;
import com.albevo.combine.splash.ISplashBootPolicy;
import com.albevo.combine.strategy.mixreward.MixRewardAdLoadListener;
import com.albevo.combine.strategy.rdfeed.RdFeedLoadListener;
import com.albevo.combine.strategy.telvarel.TelvaRelAdLoadListener;
import com.albevo.combine.startup.AdInitManagerFactory;
import com.albevo.combine.startup.IAdInitManager;
import com.albevo.combine.utils.AdLifecycleCallbacks;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Strings;

import splash.SplashStrategy;

/**
 * Facade of the Combine ad layer: the host app initialises it once with an {@link AdConfig}
 * and then asks it for ads by slot.
 */
public final class CombineAdSdk {
    private static final String VERSION = "1.0.0";

    private static final CombineAdSdk INSTANCE = new CombineAdSdk();

    private boolean interceptHotSplash;

    private final AdRequestLoader adRequestLoader = new AdRequestLoader();

    private KyPrivacyController privacyController = new KyPrivacyController();

    /** Splash positions as requested; the boot state turns from cold after a day. */
    private final ISplashBootPolicy splashBootPolicy = new SplashStrategy(0);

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
        runPrimaryTask(this);
        if (initTask != null) {
            initTask.invoke();
        }
    }

    /** Registers the lifecycle watcher that tells when an ad SDK's activity is up. */
    public static void runPrimaryTask(CombineAdSdk sdk) {
        Application application = Apps.getApplication();
        application.unregisterActivityLifecycleCallbacks(AdLifecycleCallbacks.getInstance());
        application.registerActivityLifecycleCallbacks(AdLifecycleCallbacks.getInstance());
    }

    /** Starts the init managers of the networks whose ids the configuration names. */
    public static void runSecondaryTask(CombineAdSdk sdk) {
        for (String source : ConfigManager.getInstance().getThirdSdk().keySet()) {
            IAdInitManager manager = AdInitManagerFactory.INSTANCE.getManager(source);
            if (manager != null) {
                manager.initSdk();
            }
        }
    }

    /** The worker-pool form of the set-up: both tasks, one after the other. */
    public static Object doInitWork(CombineAdSdk sdk) {
        runPrimaryTask(sdk);
        runSecondaryTask(sdk);
        return null;
    }

    public KyPrivacyController getPrivacyController() {
        return privacyController;
    }

    public void setPrivacyController(@NonNull KyPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public ISplashBootPolicy getSplashBootPolicy() {
        return splashBootPolicy;
    }

    /** Reports that the ad has been shown, in the background. */
    public <T extends ICombineAd<?>> void reportExposure(T combineAd) {
        adRequestLoader.reportExposureInBackground(combineAd);
    }

    /**
     * Launch ad for the slot's group (a splash, or an interstitial or feed ad shown at launch),
     * sized in dp, with the slot's app position as posId.
     */
    public void requestSplashAd(@NonNull Activity activity, @NonNull KyAdSlot slot, @NonNull TelvaRelAdLoadListener listener) {
        adRequestLoader.requestTelvaRelAd(activity, slot.getGroupId(), slot.getWidthDp(), slot.getHeightDp(), slot.getAppPosition(), null, listener);
    }

    /** Reward ad (reward video, full-screen or mixed) for the slot's group. */
    public void requestRewardAd(@NonNull Activity activity, @NonNull KyAdSlot slot, @NonNull MixRewardAdLoadListener listener) {
        adRequestLoader.requestMixRewardAd(activity, slot.getGroupId(), null, listener);
    }

    /** Self-rendered feed ad for the slot's group. */
    public void requestRdFeedAd(@NonNull Activity activity, @NonNull KyAdSlot slot, @NonNull RdFeedLoadListener listener) {
        adRequestLoader.requestRdFeedAd(activity, slot.getGroupId(), null, listener);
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

    /**
     * Set once a vendor's full-screen ad is up, so that no hot splash covers it: the app's next
     * return to the foreground shows none and clears it.
     */
    public void setInterceptHotSplash(boolean interceptHotSplash) {
        this.interceptHotSplash = interceptHotSplash;
    }

    public boolean isInterceptHotSplash() {
        return interceptHotSplash;
    }
}
