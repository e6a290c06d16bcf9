/*
 * Wraps a loaded IKyInterstitialAd that is shown in a dialog, and keeps that dialog in a public
 * field so forceClose can dismiss it and getDialog can hand it out. forceClose marks the ad as
 * force closed, tracks the close, and dismisses the dialog only while it is showing. It then calls
 * onDestroy, which drops the reference to ad without calling anything on it. getDownloadStatus
 * turns the ad's download flag into 1 or 0.
 */
package ad.interstitial;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IDialogInterstitial;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description bd对话框插屏
 */
public final class BaiduDialogInterstitial extends AbstractCombineAd<IKyInterstitialAd> implements
        IAdForceClose, IDialogInterstitial {

    /**
     * Assigned from outside this class; getDialog returns it unchanged, and forceClose dismisses
     * it only when it is non-null and showing.
     */
    public Dialog dialog;
    public BaiduDialogInterstitial(long price,
                                     AdConfigModel config,
                                     AdModel adModel,
                                     String requestId,
                                     String sceneId,
                                     JSONObject requestExtra,
                                     boolean present,
                                     boolean bid
    ) {
        super(adModel, requestId, sceneId, present, requestExtra, price, bid);
        this.config = config;
    }


    @Override
    public int getDownloadStatus(IKyInterstitialAd ad) {
        // A null ad, or one whose isDownload() is false, gives 0; only a non-null ad that is
        // downloading gives 1.
        return ad == null || !ad.isDownload() ? 0 : 1;
    }

    /**
     * forceClosed is set true even when no dialog was showing. Tracking runs before the dismissal.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        CombineLog.logDebug("bd force close:" + dialog);
        this.forceClosed = true;
        TrackFunnel.trackForceClose(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onDestroy();
    }

    @Nullable
    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Nullable
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Only the reference is cleared and nothing is called on ad, so repeat calls do no harm.
        if (ad != null) {
            ad = null;
        }
    }
}
