/*
 * Singleton that receives activity lifecycle callbacks once registered, keeps the live activities
 * in creation order and counts the started ones. It spots ad SDK activities by checking whether
 * the activity class name contains one of six fixed package names. That match is used to report ad
 * activities, finish them or trim them down to one. Each resume is announced to Observable
 * observers with NEW_ACTIVITY_EVENT. The activities list is static while the counter belongs to
 * the instance, but only one instance exists because the constructor is private.
 */
package com.albevo.combine.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrenex.toolkits.java.Collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 所有Activity的生命周期回调接口
 */
public class AdLifecycleCallbacks extends Observable implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up on each start and down on each stop; zero means no activity is currently started.
     */
    private int activityVisitCount;
    private static final AdLifecycleCallbacks instance = new AdLifecycleCallbacks();

    public static String NEW_ACTIVITY_EVENT = "new_activity_event";

    /**
     * Added to on create and removed from on destroy, so index 0 is the oldest live activity and
     * the last index is the newest.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Matched by substring, so any class under these package names counts.
     */
    private final ArrayList<String> interstitialActivityName = new ArrayList<>();

    /**
     * instance is built during static initialization, before the constant declarations below.
     * Those are compile-time constants, so they already hold their values here.
     */
    private AdLifecycleCallbacks() {
        interstitialActivityName.add(BAIDU_PKG);
        interstitialActivityName.add(TOUTIAO_PKG);
        interstitialActivityName.add(SIGMOB_PKG);
        interstitialActivityName.add(TANX_PKG);
        interstitialActivityName.add(VIVO_PKG);
        interstitialActivityName.add(OCTOPUS_PKG);
    }

    public static AdLifecycleCallbacks getInstance() {
        return instance;
    }

    private final static String BAIDU_PKG = "com.baidu.mobads.sdk.api";

    private final static String VIVO_PKG = "com.vivo.mobilead.unified";

    private final static String TOUTIAO_PKG = "com.bytedance.sdk.openadsdk.stub";

    private final static String SIGMOB_PKG = "com.sigmob.sdk";

    private final static String TANX_PKG = "com.alimm.tanx.core.ad";

    private final static String OCTOPUS_PKG = "com.octopus.ad";

    /**
     * Keeps only the newest ad activity. With ad activities A, B and C created in that order,
     * resizeList is [A, B, C], closeList is [A, B], and only C stays. With zero or one match,
     * nothing is finished.
     */
    public void resizeAdActivity(){
        List<Activity> resizeList = new ArrayList<>();
        for (Activity activity : activities) {
            if (interstitialActivityContain(activity)){
                resizeList.add(activity);
            }
        }
        if (resizeList.size() > 1){
            List<Activity> closeList = resizeList.subList(0, resizeList.size() -1);
            for (Activity activity : closeList) {
                CombineLog.logDebug("resize finish activity:" + activity);
                activity.finish();
            }
        }
    }

    public boolean interstitialActivityContain(Activity activity){
        for (String name : interstitialActivityName) {
            if (activity.getClass().getName().contains(name)){
                return true;
            }
        }
        return false;
    }


    /**
     * Unknown types yield an empty string, which callers treat as matching nothing; a null type
     * throws NullPointerException from the string switch.
     */
    private String getPrefixByType(String type){
        switch (type){
            case "baidu":
                return BAIDU_PKG;
            case "ocean_engine":
                return TOUTIAO_PKG;
            case "sigmob":
                return SIGMOB_PKG;
            case "tanx":
                return TANX_PKG;
            case "zhangyu":
                return OCTOPUS_PKG;
            case "vivo":
                return VIVO_PKG;
        }
        return "";
    }

    /**
     * 强关闭广告
     */
    public boolean forceCloseAd(String type) {
        String prefix = getPrefixByType(type);
        return realFinish(prefix);
    }

    /**
     * 执行finish操作
     */
    private boolean realFinish(String prefix){
        // finish only requests the close; each activity leaves the list later, in
        // onActivityDestroyed.
        boolean existsUi = false;
        for (Activity activity : activities) {
            String name = activity.getClass().getName();
            CombineLog.logTaggedInfoOrError("activity", "activity name:" + name);

            // Every matching activity is finished, not just the first; an empty prefix finishes
            // none and the method returns false.
            if (!prefix.isEmpty() && name.contains(prefix)){
                activity.finish();
                existsUi = true;
            }
        }
        return existsUi;
    }

    /** The activity created last and not yet destroyed, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getMainActivity(){
        if (Collections.isNotEmpty(activities)){
            return activities.get(0);
        }
        return null;
    }

    /**
     * 当前是不是有广告Activity
     */
    public boolean isAdUiExist(String type) {
        String prefix = getPrefixByType(type);
        boolean existsUi = false;
        for (Activity activity : activities) {
            String name = activity.getClass().getName();
            CombineLog.logTaggedInfoOrError("activity", "activity name:" + name);
            // Same match as realFinish but without finishing; the loop keeps going after a match
            // only so that every name gets logged.
            if (!prefix.isEmpty() && name.contains(prefix)){
                existsUi = true;
            }
        }
        return existsUi;
    }

    public boolean isBackground() {
        return activityVisitCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        CombineLog.logTaggedDebug("activity", "onActivityCreated:" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityVisitCount++;
        CombineLog.logTaggedDebug("activity", "onActivityStarted:" + activityVisitCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //激活
        setChanged();
        notifyObservers(NEW_ACTIVITY_EVENT);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityVisitCount--;
        CombineLog.logTaggedDebug("activity", "onActivityStopped:" + activityVisitCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CombineLog.logTaggedDebug("activity", "onActivityDestroyed:" + activity);
        activities.remove(activity);
    }
}
