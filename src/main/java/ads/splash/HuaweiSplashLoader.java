/*
 * Loads a splash through PPSSplashView and reports every outcome to the handler as message 3 with
 * a HuaweiSplashAdapter. doLoad first rejects a non-Activity context and bidding requests, sending
 * a failure and tracking a coded error. Otherwise it builds a one-id AdSlotParam, attaches
 * HuaweiAdActionListener and HuaweiAdListener to a new PPSSplashView, stores the view and the
 * parameter on the adapter, and starts loadAd. initSdkIfNeeded runs the Huawei initialisation in
 * AdManager.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.ArrayList;
import java.util.List;

import ad.base.AdLoader;
import elralin.HuaweiSplashAdapter;

public final class HuaweiSplashLoader extends AdLoader {

    /**
     * Tracking extra read by both listeners and by the context-failure path.
     */
    public final String slotTag;

    public HuaweiSplashLoader(Context context, String slotId, Handler handler, String slotTag) {
        super(context, slotId, null, handler);
        this.slotTag = slotTag;
    }

    @Override
    public final void initSdkIfNeeded() {
        AdManager.getInstance().initHuawei(context);
    }

    @Override
    public final String getSdkName() {
        return "huawei";
    }

    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        HuaweiSplashAdapter adapter = new HuaweiSplashAdapter(startTime, adConfigModel, model, slotId, requestId, extra, requestBidding, bidBackMode);
        // The view needs an Activity here; any other context fails at once with code 2011 before a
        // view is created.
        if (!(context instanceof Activity)) {
            adapter.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adapter));
            String volcRequestErrorMessage = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "2011|" + volcRequestErrorMessage, slotTag);
            return;
        }

        // Bidding requests fail with code 2010, tracked with an empty extra instead of slotTag.
        if (requestBidding) {
            adapter.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, adapter));
            String volcRequestErrorMessage = Apps.getAppContext().getString(R.string.error_not_support_preload);
            CombineLog.logTaggedError("jd66", "error message -->" + volcRequestErrorMessage);
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "2010|" + volcRequestErrorMessage, "");
            return;
        }

        AdSlotParam adSlot;
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        // Holds only the model's ad id.
        List<String> slotIdList = new ArrayList<>(1);
        slotIdList.add(model.getAdId());
        adSlot = builder.setAdIds(slotIdList).setDeviceType(4).setOrientation(1).build();

        PPSSplashView mSplashView = new PPSSplashView(context);
        mSplashView.setAdSlotParam(adSlot);

        AdActionListener adActionListener = new HuaweiAdActionListener(this, adapter);
        mSplashView.setAdActionListener(adActionListener);

        AdListener adListener = new HuaweiAdListener(this, adapter, model, adConfigModel);
        mSplashView.setAdListener(adListener);
        // splashView must be set before loadAd, since HuaweiAdListener.onAdLoaded copies it into
        // adapter.ad.
        adapter.splashView = mSplashView;
        adapter.adSlotParam = adSlot;
        mSplashView.loadAd();
    }
}
