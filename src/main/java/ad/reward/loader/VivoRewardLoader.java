/*
 * Loads a vivo reward video, first making sure the vivo SDK is initialized. doLoad builds the
 * record and either loads at once or, while initialization is pending, registers an Observer on
 * AdManager that waits for a "vivo" notification. loadVivoAd builds the UnifiedVivoRewardVideoAd
 * with a VivoRewardVideoListener, stores it on the record and starts the load. The listener then
 * posts the result to this loader's handler.
 */
package ad.reward.loader;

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
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.lanrenex.toolkits.java.Strings;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

import ad.base.AdLoader;
import ad.reward.VivoRewardAdStock;

public final class VivoRewardLoader extends AdLoader {
    public VivoRewardLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    /**
     * Used by both the immediate path and the observer path of doLoad, so both build and start the
     * ad the same way.
     */
    public final void loadVivoAd(@NonNull AdModel adModel, VivoRewardAdStock record, boolean bidEnable) {
        AdParams adParams = new AdParams.Builder(adModel.getAdId())
                .build();
        VivoRewardVideoListener vivoRewardVideoListener = new VivoRewardVideoListener(this, adModel, record);
        UnifiedVivoRewardVideoAd videoAd = new UnifiedVivoRewardVideoAd(context, adParams,
                vivoRewardVideoListener);
        // The ad is on the record before loadAd, so the record holds it whenever a callback fires.
        record.ad = videoAd;
        videoAd.loadAd();
    }

    @Override
    public final void initSdkIfNeeded() {
        // Initialization starts only when AdManager reports vivo as not yet initialized. The app
        // id is the first element of the "vivo" third-party config pair, and a missing entry makes
        // requireNonNull throw NullPointerException.
        if (!AdManager.getInstance().getVivoInit()) {
            Pair vivoConfig = (Pair) ConfigManager.getInstance().getThirdSdk().get("vivo");
            Objects.requireNonNull(vivoConfig);
            String appId = (String) vivoConfig.first;
            AdManager.getInstance().initVivo(context.getApplicationContext(), appId);
        }
    }

    @Override
    public final String getSdkName() {
        return "vivo";
    }

    @Override
    public final void doLoad(@NonNull AdModel adModel, boolean useEcpm, boolean bidEnable, AdConfigModel config) {
        VivoRewardAdStock record = new VivoRewardAdStock(startTime, config, adModel, slotId, requestId, extra, useEcpm, bidEnable);
        record.config = config;
        if (config.isCollectionEnable()) {
            TrackFunnel.track(record, Apps.getAppContext().getString(
                    R.string.ad_stage_call_request), "", "");
        }
        if (!AdManager.getInstance().getVivoInit()) {
            // Wait for the vivo SDK to finish initializing before loading.
            AdManager.getInstance().addObserver(new Observer() {
                @Override
                public final void update(Observable o, Object initAdn) {
                    // Notifications for other networks are ignored, and the observer stays
                    // registered until the "vivo" one arrives.
                    if (!Strings.equals((String) initAdn, "vivo")) {
                        return;
                    }
                    // The observer removes itself before acting, so it handles at most one vivo
                    // notification.
                    AdManager.getInstance().deleteObserver(this);

                    // The notification alone does not mean success, so the init flag is checked
                    // again. A failed init becomes message 3 with succeed false and reason "2007|"
                    // followed by the init error text.
                    if (AdManager.getInstance().getVivoInit()) {
                        loadVivoAd(adModel, record, bidEnable);
                    }
                    else {
                        record.succeed = false;
                        handler.sendMessage(handler.obtainMessage(3, record));
                        String error_message = Apps.getAppContext().getString(R.string.error_init_vivo_exception);
                        CombineLog.logTaggedError("jb5",
                                "error message -->" + error_message);
                        TrackFunnel.track(record, Apps.getAppContext().getString(
                                R.string.ad_stage_request), "2007|" + error_message, "");
                    }
                }
            });
        }
        else {
            // Already initialized: the load starts on the calling thread with no observer.
            loadVivoAd(adModel, record, bidEnable);
        }
    }
}
