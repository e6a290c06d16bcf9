package ad.interstitial;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.albevo.combine.analysis.jcc0;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.fb_2;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.b55;
import com.albevo.combine.utils.k6_2;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;
import com.albevo.combine.view.IDialogInterstitial;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description Gdt插屏
 */
public final class GdtInterstitial extends fb_2<UnifiedInterstitialAD> implements IAdForceClose,
        IDialogInterstitial, IAdUiExist {
    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;

    public final AdConfigModel config;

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


    /**
     * Always 0 for GDT; the ad object is not inspected.
     */
    @Override
    public int fb(UnifiedInterstitialAD unifiedInterstitialAD) {
        return 0;
    }

    /**
     * db0 is set true unconditionally, unlike the activity-based closes. close() runs before
     * onDestroy, which destroys and nulls dbfc.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        b55.bkk3("gdt force close");
        this.db0 = true;
        TrackFunnel.trackForceClose(this);
        if (dbfc != null) {
            dbfc.close();
        }
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    /**
     * Walks a fixed chain of fields inside the GDT ad by reflection. Any exception along the
     * chain, including a failed cast, yields null.
     */
    @Nullable
    @Override
    public Dialog getDialog() {
        try {
            Object fieldValue = jcc0.fb(dbfc, "a");
            fieldValue = jcc0.fb(fieldValue, "c");
            fieldValue = jcc0.fb(fieldValue, "d");
            fieldValue = jcc0.fb(fieldValue, "B");
            fieldValue = jcc0.fb(fieldValue, "m");
            return (Dialog) fieldValue;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * True only while that reflected Dialog can be found.
     */
    @Override
    public boolean isAdUiExist() {
        return getDialog() != null;
    }

    @Override
    public void onDestroy() {
        if (dbfc != null) {
            // 竞价失败上报
            if (d0 && !k4) {
                double randomPrice = k6_2.c5(bjb1);
                // The price is truncated to int for sendLossNotification, e.g. 12.9 becomes 12.
                // The same int is logged.
                dbfc.sendLossNotification((int) randomPrice,
                        1, "");
                b55.bkk3("gdt interstitial loss:" + (int) randomPrice);
            }
            // Destroy runs after the loss report, and dbfc is then nulled so repeat calls are
            // no-ops.
            dbfc.destroy();
            dbfc = null;
        }
    }
}
