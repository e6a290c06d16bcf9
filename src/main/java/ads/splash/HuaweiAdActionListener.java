package ads.splash;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;

import elralin.HuaweiSplashAdapter;

/**
 * Action listener set on the splash view; the show and the click go to the adapter's exposure
 * listener, which the wrapper sets before the view is shown.
 */
public final class HuaweiAdActionListener implements AdActionListener {
    public final HuaweiSplashLoader loader;
    public final HuaweiSplashAdapter adapter;

    public HuaweiAdActionListener(HuaweiSplashLoader loader, HuaweiSplashAdapter adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }

    @Override
    public void onAdShowed() {
        adapter.exposureListener.onAdExpose(adapter);
        CombineAdSdk.getInstance().reportExposure(adapter);
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", loader.slotTag);
    }

    @Override
    public void onAdClick() {
        adapter.exposureListener.onAdClick(adapter);
        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_click), "", loader.slotTag);
    }
}
