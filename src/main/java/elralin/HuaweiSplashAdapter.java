/*
 * Holds a PPSSplashView and its AdSlotParam for a combine splash ad whose material type is plain
 * Object. checkAvailable allows a show only when the SDK's availability check passes and the view
 * has loaded. onDestroy drops the ad and tears down the view.
 */
package elralin;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.splash.SplashAdExposureListener;
import com.albevo.player.services.base.Logs;

import org.json.JSONObject;

public final class HuaweiSplashAdapter extends AbstractCombineAd<Object> {


    public final AdConfigModel config6;

    public HuaweiSplashAdapter(long delayTime, AdConfigModel config6, AdModel adModel, String sceneId, String sdkSourceId, JSONObject request, boolean isBiddingType, boolean preloadMaterial) {
        super(adModel, sceneId, sdkSourceId, isBiddingType, request, delayTime, preloadMaterial);

        this.config6 = config6;
    }



    public SplashAdExposureListener exposureListener;

    @Override
    public int getDownloadStatus(Object materialAd) {
        return 0;
    }


    /**
     * Both fields are public and assigned from outside. checkAvailable returns false while either
     * is null.
     */
    public PPSSplashView splashView;
    public AdSlotParam adSlotParam;
    @Override
    public AdConfigModel getConfig() {
        return config6;
    }

    /**
     * Returns true only when the view exists and has loaded, the slot param is non-null, and
     * HiAdSplash reports it available. For example, a loaded view with a null adSlotParam yields
     * false.
     */
    public boolean checkAvailable(Context context) {
        // The SDK query runs before the null checks, and its result is logged under the tag jd66.
        boolean available = HiAdSplash.getInstance(context).isAvailable(adSlotParam);
        Logs.d("jd66", "params available:" + available);
        boolean available2 = false;
        if (null != splashView && splashView.isLoaded() && null != adSlotParam && available) {
            available2 = true;
        }
        return available2;
    }


    @Override
    public void onDestroy() {
        if (ad != null) {
            ad = null;
            // The view is destroyed only when ad was non-null. If ad is already null, the view is
            // left as it is.
            if (splashView!=null){
                splashView.destroyView();
            }
        }
    }
}
