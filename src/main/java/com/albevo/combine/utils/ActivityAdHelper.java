/*
 * Follows the most recently created activity through application lifecycle callbacks and shows an
 * ad on it after a short delay. showDelayed posts a DispatchRunnable in mode 0 to the main
 * handler; when it runs, delegateShow calls showAd. showAd shows the ad only when the tracked
 * activity belongs to one of the ad SDK packages listed by AdLifecycleCallbacks. Until
 * registerLifecycle runs, nothing in this class sets activity.
 */
package com.albevo.combine.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.player.services.base.Apps;
import com.albevo.player.services.base.Logs;
import com.lanrenex.toolkits.java.Strings;

public final class ActivityAdHelper {
    /**
     * Holds the activity most recently created after registerLifecycle. unregisterLifecycle clears
     * it, as does the destruction of that activity.
     */
    public Activity activity;
    /**
     * Null until registerLifecycle and again after unregisterLifecycle; only the adapter held here
     * can be removed from the application.
     */
    public ActivityLifecycleAdapter lifecycleCallbacks;

    /**
     * Static bridge that lets DispatchRunnable mode 0 reach the private showAd.
     */
    public static void delegateShow(ActivityAdHelper helper, AdConfigModel config, AbstractCombineAd ad, CloseCallback callback) {
        helper.showAd(config, ad, callback);
    }

    /**
     * 注册监听activity
     */
    public final void registerLifecycle() {
        CombineLog.logInfoOrError("register lifecycle");
        lifecycleCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                attachActivity(activity);
            }

            @Override
            public final void onActivityDestroyed(@NonNull Activity activity) {
                testDestroyActivity(activity);
            }
        };
        Apps.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Overwrites without any check, so each newly created activity replaces the previous one.
     */
    private void attachActivity(Activity activity) {
        Logs.d("bjb1", "attachActivity:" + activity);
        this.activity = activity;
    }

    private void testDestroyActivity(Activity activity) {
        Logs.d("bjb1", "test destroy activity:" + activity);
        // Reference comparison: destroying some other, older activity leaves the tracked one in
        // place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * 注销监听
     */
    public final void unregisterLifecycle() {
        if (lifecycleCallbacks != null) {
            Apps.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        activity = null;
    }

    /**
     * Runs showAd 200 ms later on the main handler. It uses whatever activity is tracked at that
     * moment, not the one tracked when this method is called.
     */
    public final void showDelayed(AdConfigModel config, AbstractCombineAd ad, @Nullable CloseCallback callback) {
        MainHandler.mainHandler.postDelayed(new DispatchRunnable(this, config, ad, callback, 0), 200L);
    }

    /**
     * 展示广告
     */
    private void showAd(AdConfigModel config, AbstractCombineAd ad, CloseCallback callback) {
        // Groups of type mix_ad return here without showing anything and without calling callback.
        if (Strings.equals(config.getGroupType(), "mix_ad")) {
            return;
        }
        Logs.d("bjb1", "test get activity weak:" + activity);
        Activity current = activity;
        // Wraps the caller's callback so that a close reported through AdSdkUtils also records the
        // close and force-closes the ad.
        CloseCallback closeCallback = () -> closeAd(ad, callback);
        if (current != null && AdLifecycleCallbacks.getInstance().interstitialActivityContain(current)) {
            AdSdkUtils.showAd(current, config, ad, closeCallback);
        } else {
            // In this branch the callback is never invoked.
            CombineLog.logTaggedError("bjb1", "activity \u4e3anull \u6216\u8005\u662f\u6ca1\u6709\u5e7f\u544a activity");
        }
    }

    /**
     * Order: the close is tracked first, then the caller is notified, then an ad that implements
     * IAdForceClose is force-closed with a null argument. callback may be null.
     */
    public static void closeAd(AbstractCombineAd ad, CloseCallback callback) {
        TrackFunnel.trackClose(ad);
        if (callback != null) {
            callback.onAdClose();
        }
        if (ad instanceof IAdForceClose) {
            ((IAdForceClose)ad).forceClose(null);
        }
    }
}
