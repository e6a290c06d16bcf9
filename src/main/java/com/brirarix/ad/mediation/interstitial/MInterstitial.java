/*
 * Abstract base for a loaded interstitial ad: subclasses implement showAd, while this class keeps
 * the display listener and forwards tracking actions to TrackHelp's interstitial report. Config,
 * expiry time and tag pass straight to KMAd.
 */
package com.brirarix.ad.mediation.interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.core.base.TrackHelp;
import com.brirarix.ad.mediation.base.KMAd;

public abstract class MInterstitial extends KMAd {
    /**
     * Protected, so subclasses can fire callbacks through it without the getter's log line; null
     * until setAdListener runs.
     */
    protected IMInterstitialListener adListener;

    public MInterstitial(AdConfig adConfig, long expiredTime, String tag) {
        super(adConfig, expiredTime, tag);
    }

    public abstract void showAd(Activity activity);

    /**
     * Packs the reward outcome under the key "is_reward_suc"; for example, true gives a Bundle
     * whose getBoolean("is_reward_suc") is true.
     */
    public static Bundle getRewardParam(boolean isRewardSuc) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_reward_suc", isRewardSuc);
        return bundle;
    }

    public void onReport(String action) {
        TrackHelp.reportInterstitial(action, this);
    }

    public void setAdListener(IMInterstitialListener adListener) {
        this.adListener = adListener;
        log("setAdListener:" + adListener + ",this:" + this.adListener);
    }

    public IMInterstitialListener getAdListener() {
        log("getAdListener:" + adListener);
        return adListener;
    }
}
