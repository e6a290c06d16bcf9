/*
 * Receives the load result of one splash request and reports it to the loader's handler as message
 * 3 with the KyAdInfo adapter. On load it sets price, ad and source tag, and attaches a
 * KySplashExposureListener so show-time events reach the adapter. It then applies the config
 * filter and tracks the request with the slot tag plus the ad's "from" extra. On error it marks
 * the adapter failed and tracks the code, adding an activity-state flag when the context is an
 * Activity.
 */
package ads.splash;

import android.app.Activity;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.splash.IKySplashAd;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.xiaomi.push.AppHelpers;

import elralin.KyAdInfo;

public final class KySplashLoadListener implements IKySplashAd.LoadListener {
    public final KySplashLoader loader;
    /**
     * The adapter sent to the handler; it is also reached through this object by
     * KySplashExposureListener.
     */
    public final KyAdInfo info;
    /**
     * KySplashLoader passes bidBackMode here, so a true value means the ad's own price is used.
     */
    public final boolean bidding;
    public final AdModel model;
    public final AdConfigModel config;

    public KySplashLoadListener(KySplashLoader loader,
                                KyAdInfo info, boolean bidding,
                                AdModel model, AdConfigModel config) {
        this.loader = loader;
        this.info = info;
        this.bidding = bidding;
        this.model = model;
        this.config = config;
    }

    @Override
    public final void onAdLoaded(IKySplashAd ad) {

        CombineLog.logTaggedInfo("KySplashLoader", "ky splash onAdLoaded");

        info.price = bidding ? ad.getPrice() : model.getPrice();
        info.ad = ad;

        KyAdModel adModel = ad.getKyAdModel();
        if (adModel != null) {
            // The source tag is left untouched when the SDK returns no model.
            info.sourceTag = adModel.getBidHash();
        }
        // Attached before the result is sent, so the exposure listener is in place by the time the
        // ad can be shown.
        ad.setExposureListener(new KySplashExposureListener(KySplashLoadListener.this));
        String subsource = "";

        // A failure reading or casting "from" leaves the source as "", giving a tracking extra
        // such as "slotTag|".
        try {
            if(adModel != null && adModel.getExt() != null){
                subsource = (String) adModel.getExt().get("from");
            }
        } catch (Exception e) {
            // the source stays empty
        }
        
        // A download ad passes result 1 to isChanged and any other ad passes 0, so the filter can
        // treat the two kinds differently.
        int result = ad.isDownload() ? 1 : 0;
        int filter = config.getFilterType();
        if (loader.isChanged(result, filter)) {
            info.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, info));
            TrackFunnel.track(info, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", loader.slotTag+"|"+subsource);
        } else {
            info.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, info));
            TrackFunnel.track(info, Apps.getAppContext().getString(R.string.ad_stage_request), "", loader.slotTag+"|"+subsource);
        }
    }

    @Override
    public final void onLoadError(int code, String info) {
        CombineLog.logTaggedError("KySplashLoader", "ky splash onLoadError-->" + code + "|" + info);
        this.info.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, this.info));

        // Example extra: "slotTag|true" when the activity is finishing or destroyed.
        if (loader.context instanceof Activity) {
            Activity activity = (Activity) loader.context;
            boolean activityInvalid = activity.isFinishing() || activity.isDestroyed();
            TrackFunnel.track(this.info, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, info), loader.slotTag + "|" + activityInvalid);
        } else {
            TrackFunnel.track(this.info, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, info), loader.slotTag);
        }
    }
}
