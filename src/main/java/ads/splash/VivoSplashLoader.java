/*
 * Loads vivo splash ads through UnifiedVivoSplashAd, with VivoSplashListener handling the
 * callbacks. doLoad creates a VivoSplashAdapter, tracks the call-request stage when collection is
 * enabled, and then loads at once. If the SDK is not yet set up, it instead registers a
 * VivoInitObserver, which calls loadSplash later. loadSplash needs an Activity context; otherwise
 * it posts a failed result with reason code 2011.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.albevo.combine.AdManager;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.config.ConfigManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.util.Objects;

import elralin.VivoSplashAdapter;
import ad.base.AdLoader;

public final class VivoSplashLoader extends AdLoader {

    public VivoSplashLoader(Context context, String slotId, Handler handler) {
        super(context, slotId, null, handler);
    }

    public final void loadSplash(@NonNull AdModel application, VivoSplashAdapter vivoAd, boolean needLoadCpm){
        /**
         * 初始化加载参数，通过Builder构造
         */
        if (context instanceof Activity) {
            AdParams.Builder adParams = new AdParams.Builder(application.getAdId());
            // The launch timeout from AdModel becomes the fetch timeout.
            adParams.setFetchTimeout(application.getLaunchAdTimeout());
            adParams.setSplashOrientation(1);
            AdParams build = adParams.build();
            VivoSplashListener listener = new VivoSplashListener(this, application, vivoAd);
            UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd((Activity) context, listener, build);
            // Stored before loadAd so the listener can read the bid price from vivoAd.ad once the
            // ad is ready.
            vivoAd.ad = splashAd;
            splashAd.loadAd();
        } else {
            // The SDK is never called here, and message 3 still goes out so the pipeline receives
            // a result.
            vivoAd.succeed = false;
            handler.sendMessage(handler.obtainMessage(3, vivoAd));
            String errorMessage = Apps.getAppContext().getString(R.string.error_illegal_context);
            TrackFunnel.track(vivoAd, Apps.getAppContext()
                    .getString(R.string.ad_stage_request), "2011|" + errorMessage, "");
        }
    }

    @Override
    public final void initSdkIfNeeded() {
        if (!AdManager.getInstance().getVivoInit()) {
            Pair<String, String> chuanshanjia = ConfigManager.getInstance().getThirdSdk().get("vivo");
            // Objects.requireNonNull throws NullPointerException when the config has no "vivo"
            // entry.
            String vivoAppId = Objects.requireNonNull(chuanshanjia).first;
            AdManager.getInstance().initVivo(context.getApplicationContext(), vivoAppId);
        }
    }

    @Override
    public final String getSdkName() {
        return "vivo";
    }

    @Override
    public final void doLoad(@NonNull AdModel application, boolean bidding, boolean needLoadCpm, AdConfigModel adConfigModel) {
        VivoSplashAdapter vivoAd = new VivoSplashAdapter(startTime, adConfigModel, application, slotId, requestId, extra, bidding, needLoadCpm);
        // VivoSplashListener reads the filter type from this config.
        vivoAd.config = adConfigModel;

        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(vivoAd, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        if (!AdManager.getInstance().getVivoInit()) {
            // The load resumes in VivoInitObserver.update once AdManager notifies observers about
            // vivo.
            AdManager.getInstance().addObserver(new VivoInitObserver(adConfigModel, application, this, vivoAd, needLoadCpm));
            return;
        }

        loadSplash(application, vivoAd, needLoadCpm);
    }
}
