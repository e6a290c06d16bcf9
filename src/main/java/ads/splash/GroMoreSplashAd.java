/*
 * Loads a splash ad through the GroMore SDK as one step of the shared AdLoader flow.
 * initSdkIfNeeded initializes the SDK with the first value of the "SplitGroMore" entry in the
 * third-party SDK config. doLoad builds an adapter for the request and records a request funnel
 * event. It then either reports failure through handler message 3 when the context is not an
 * Activity, or starts a screen-sized load. The load callback and splash listener it attaches have
 * empty bodies, so a successful load sends no message from this code.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import java.util.Objects;

import ad.base.AdLoader;
import elralin.GromoreSplashAdapter;

public final class GroMoreSplashAd extends AdLoader {

    public GroMoreSplashAd(Context context, String slotId, Handler handler) {
        super(context, slotId, null, handler);
    }

    @Override
    public final void initSdkIfNeeded() {
        // requireNonNull throws NullPointerException when the config has no "SplitGroMore" entry,
        // so initialization stops instead of passing on a missing entry.
        String appId = Objects.requireNonNull(ConfigManager.getInstance().getThirdSdk().get("SplitGroMore")).first;
        AdManager.getInstance().initGroMore(appId);
    }

    @Override
    public final String getSdkName() {
        return "SplitGroMore";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean isBid, boolean isParallel, AdConfigModel configModel) {

        // The adapter carries the request timing, ids and bid and parallel flags. It is the object
        // given to tracking and to the handler message.
        GromoreSplashAdapter splashAd = new GromoreSplashAdapter(startTime, configModel, adModel, slotId,
                requestId, extra, isBid, isParallel);
        splashAd.config = configModel;
        if (configModel.isCollectionEnable()) {
            TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        // GMSplashAd is built with an Activity. With any other context the request ends here with
        // succeed false, and the funnel records error code 2011.
        if (!(context instanceof Activity)) {
            splashAd.succeed = false;
            TrackFunnel.track(splashAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "2011|context is no activity", "");
            // 3: load result message, the outcome is carried by the ad's succeed flag
            handler.sendMessage(handler.obtainMessage(3, splashAd));

            // Returning here keeps the Activity cast below from running on a non-Activity context.
            return;
        }

        GMSplashAd gmSplashAd = new GMSplashAd((Activity) context, adModel.getAdId());

        // The requested image size equals the screen size, so a 1080 by 2340 screen asks for a
        // 1080 by 2340 slot.
        int width = UIUtils.getScreenWidth(context);
        int height = UIUtils.getScreenHeight(context);

        //创建开屏广告请求参数AdSlot
        com.bytedance.msdk.api.v2.slot.GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)
                .build();
        //加载广告
        gmSplashAd.loadAd(adSlot, null,new GroMoreSplashLoadCallback());

        //设置开屏广告交互回调
        gmSplashAd.setAdSplashListener(new GroMoreSplashListener());
    }
}
