package com.brirarix.ad.mediation.rewardvideo;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.mediation.base.KMAd;

/**
 * Base for reward videos. Subclasses implement showRewardVideo and report events through
 * adListener.
 */
public abstract class MRewardVideo extends KMAd {

    protected IMRewardVideoListener adListener;

    public MRewardVideo(AdConfig adConfig, long loadSucTime, String requestId) {
        super(adConfig, loadSucTime, requestId);
    }

    public abstract void showRewardVideo(Activity activity);

    /**
     * Builds a Bundle whose key is_reward_suc holds the given flag.
     */
    public static Bundle getRewardParam(boolean isRewardSuc) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_reward_suc", isRewardSuc);
        return bundle;
    }

    /** Whether a reward bundle from getRewardParam grants the reward; null does not. */
    public static boolean isRewardSuc(Bundle bundle) {
        return bundle != null && bundle.getBoolean("is_reward_suc", false);
    }

    /** Reports a video action (finished, closed, cbok ...). */
    public void onReportVideo(String action) {
        TrackHelp.reportVideo(action, this);
    }

    public void setAdListener(IMRewardVideoListener adListener) {
        this.adListener = adListener;
        log("setAdListener:" + adListener);
    }

    public IMRewardVideoListener getAdListener() {
        return adListener;
    }
}
