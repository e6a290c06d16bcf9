package ad.interstitial;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.combine.view.IAdForceClose;
import com.albevo.combine.view.IAdUiExist;
import com.albevo.combine.view.IDialogInterstitial;
import com.kwad.sdk.api.KsInterstitialAd;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description ks全屏
 */
public final class KsInterstitial extends AbstractCombineAd<KsInterstitialAd> implements IAdForceClose,
        IDialogInterstitial, IAdUiExist {
    /**
     * 曝光监听
     */
    public InterstitialAdExposureListener exposureListener;
    public KsInterstitial(long price,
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
     * KS type 1 gives 1 and type 2 gives 2. A null ad or any other type gives 0.
     */
    @Override
    public int getDownloadStatus(KsInterstitialAd interstitialAd) {
        int interactionType = 0;
        if (interstitialAd != null) {
            interactionType = interstitialAd.getInteractionType();
            switch (interactionType) {
                case 1:
                    return 1;
                case 2:
                    return 2;
            }
        }
        return 0;
    }

    /**
     * forceClosed is set false only when no dialog is showing. When a dialog is dismissed, forceClosed is set
     * true.
     */
    @Override
    public void forceClose(@Nullable Map<String, String> info) {
        Dialog dialog = getDialog();
        CombineLog.logDebug("ks force close:" + dialog);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            this.forceClosed = true;
        } else {
            this.forceClosed = false;
        }
        // Tracking runs after the dismissal and before onDestroy clears ad.
        TrackFunnel.trackForceClose(this);
        onDestroy();
    }

    @Override
    public AdConfigModel getConfig() {
        return this.config;
    }

    /**
     * Returns the first declared field of the ad's own class that holds a Dialog; superclass
     * fields are not searched. A null ad throws NullPointerException here, which is caught and
     * gives null.
     */
    @Nullable
    @Override
    public Dialog getDialog() {
        // 反射查找广告对象中的对话框字段
        try {
            for (Field field : ad.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object fieldValue = field.get(ad);
                if (fieldValue instanceof Dialog) {
                    return (Dialog) fieldValue;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public boolean isAdUiExist() {
        return getDialog() != null;
    }

    /**
     * Only drops the reference, so getDialog returns null afterwards.
     */
    @Override
    public void onDestroy() {
        ad = null;
    }
}
