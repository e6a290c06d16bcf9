/*
 * Starts one splash request per doLoad through KyAdSdk at the width and height fixed in the
 * constructor. doLoad builds a KyAdInfo adapter and tracks the call-request stage when collection
 * is enabled. It then passes the ad id, slot id, size, extra, the model's launch timeout and a
 * KySplashLoadListener to loadSplashAd. Results reach the handler only through that listener.
 */
package ads.splash;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.kyad.KyAdSdk;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.base.AdLoader;
import elralin.KyAdInfo;

/**
 * Splash loader for the albevo source, with a fixed width and height given at construction.
 */
public final class KySplashLoader extends AdLoader {
    public final int width;
    public final int height;
    /**
     * Tracking extra used by both splash listeners.
     */
    public final String slotTag;

    public KySplashLoader(Context context, String slotId, Handler handler, int width, int height, String slotTag) {
        super(context, slotId, null, handler);
        this.width = width;
        this.height = height;
        this.slotTag = slotTag;
    }

    @Override
    public final String getSdkName() {
        return "albevo";
    }

    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        KyAdInfo adapter = new KyAdInfo(model, slotId, requestId,
                requestBidding, extra, startTime, bidBackMode);
        adapter.config = adConfigModel;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // bidBackMode, not requestBidding, is passed as the listener's bidding flag, so the ad's
        // own price is used only in bid-back mode.
        KyAdSdk.getAdManager()
                .createAdNative()
                .loadSplashAd(
                        model.getAdId(),
                        slotId,
                        width, height,
                        extra,
                        model.getLaunchAdTimeout(),
                        new KySplashLoadListener(this, adapter, bidBackMode, model, adConfigModel));
    }
}
