/*
 * Wraps a GDT UnifiedInterstitialAD, which is shown as a dialog. getDialog reaches that dialog by
 * reading a chain of internal fields through BidFieldScanner, and isAdUiExist treats a found
 * dialog as the ad UI being present. forceClose sets forceClosed, tracks the close, asks the ad to
 * close and then calls onDestroy. For a bid that did not win, onDestroy sends a loss notification
 * with the price passed through RandomJitter.randomEnlarge, then destroys and clears ad.
 */
package ad.interstitial;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.albevo.combine.analysis.BidFieldScanner;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.utils.RandomJitter;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;
import com.albevo.combine.view.IDialogInterstitial;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description Gdt插屏
 */
public final class GdtInterstitial extends AbstractCombineAd<UnifiedInterstitialAD> implements IAdForceClose,
        IDialogInterstitial, IAdUiExist {
    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;


    public GdtInterstitial(long price,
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
    public int getDownloadStatus(UnifiedInterstitialAD unifiedInterstitialAD) {
        // Always 0, whatever the ad.
        return 0;
    }

    /**
     * forceClosed is set true unconditionally, unlike the activity-based closes. close() runs before
     * onDestroy, which destroys and nulls ad.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        CombineLog.logDebug("gdt force close");
        this.forceClosed = true;
        TrackFunnel.trackForceClose(this);
        if (ad != null) {
            ad.close();
        }
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    @Nullable
    @Override
    public Dialog getDialog() {
        try {
            // Each call reads one named field from the previous value. Any failure along the
            // chain, including a final value that is not a Dialog at the cast, lands in the catch
            // and yields null.
            Object fieldValue = BidFieldScanner.getFieldValue(ad, "a");
            fieldValue = BidFieldScanner.getFieldValue(fieldValue, "c");
            fieldValue = BidFieldScanner.getFieldValue(fieldValue, "d");
            fieldValue = BidFieldScanner.getFieldValue(fieldValue, "B");
            fieldValue = BidFieldScanner.getFieldValue(fieldValue, "m");
            return (Dialog) fieldValue;
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public boolean isAdUiExist() {
        // Relies entirely on getDialog, so a broken field chain reads as no UI present.
        return getDialog() != null;
    }

    @Override
    public void onDestroy() {
        if (ad != null) {
            // 竞价失败上报
            if (bidding && !winner) {
                // The value is truncated by the int casts below; a randomPrice of 12.7 is sent and
                // logged as 12.
                double randomPrice = RandomJitter.randomEnlarge(price);
                ad.sendLossNotification((int) randomPrice,
                        1, "");
                CombineLog.logDebug("gdt interstitial loss:" + (int) randomPrice);
            }
            // Destroy runs after the loss report, and ad is then nulled so repeat calls are
            // no-ops.
            ad.destroy();
            ad = null;
        }
    }
}
