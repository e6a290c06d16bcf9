/*
 * Base for loaders that request ads from one vendor SDK named by getSdkName. The constructor
 * stamps a start time and a random request id, then initializes the SDK unless the host does so
 * itself. loadAd then reports a failure at once, waits on startSdk, or requests directly, and
 * requestAd runs the subclass's doLoad. Every failure sends a record with succeed false to the
 * handler as message 3 and tracks it at the request stage.
 */
package ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.startup.AdInitManagerFactory;
import com.albevo.combine.startup.IAdInitManager;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.UUID;

import org.json.JSONObject;

public abstract class AdLoader implements ILoader {
    public Context context;
    public String requestId;
    public String slotId;
    public Handler handler;
    public JSONObject extra;
    /**
     * Elapsed-realtime milliseconds taken at construction, not at loadAd; every RequestAd built by
     * createAdRecord carries this value.
     */
    public long startTime = SystemClock.elapsedRealtime();

    public final IAdInitManager initManager;
    public boolean initFailed = false;

    public abstract String getSdkName();

    public AdLoader(Context context, String slotId, JSONObject jsonObject, Handler handler) {
        // getSdkName runs here during super construction, before any subclass field initializers,
        // so implementations must not rely on instance fields.
        this.initManager = AdInitManagerFactory.INSTANCE.getManager(getSdkName());
        this.handler = handler;
        this.extra = jsonObject;
        this.slotId = slotId;
        this.context = context;
        // One id per loader: every record this loader creates shares it.
        this.requestId = UUID.randomUUID().toString();

        // Any throwable here is swallowed into initFailed, so construction never fails from this
        // step.
        try {
            if (CombineAdSdk.getInstance().isInitSdkSelf()) return;

            initSdkIfNeeded();
        } catch (Throwable e) {
            initFailed = true;
        }
    }

    /**
     * With no manager, only an error is logged; initFailed stays false and loadAd then requests
     * directly.
     */
    public void initSdkIfNeeded() {
        if (initManager != null) {
            initManager.initSdk();
        } else {
            CombineLog.logError(getSdkName() + " init sdk");
        }
    }

    /**
     * A target of 0 means no change: isChanged(5, 0) and isChanged(5, 5) are false, while
     * isChanged(5, 7) is true.
     */
    public final boolean isChanged(int origin, int target) {
        return target != 0 && origin != target;
    }

    @Override
    public final void loadAd(@NonNull AdModel wrapper, boolean isBidding, boolean pre, AdConfigModel adConfigModel) {
        // No request is attempted, because initialization already failed in the constructor.
        if (initFailed) {
            AbstractCombineAd<Object> ad = new NotInitAd(wrapper, slotId, requestId, isBidding, extra, System.currentTimeMillis(), pre);
            ad.succeed = false;
            handler.sendMessage(handler.obtainMessage(
                    3,
                    ad)
            );
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), Apps.getAppContext().getString(R.string.error_vendor_sdk_not_init), "");
            return;
        }
        if (initManager != null && !CombineAdSdk.getInstance().isInitSdkSelf()) {
            initManager.startSdk((ok, msg) -> {
                if (ok) {
                    requestAd(wrapper, isBidding, pre, adConfigModel);
                } else {
                    // On failure the reason names the SDK, and startSdk's msg becomes the tracking
                    // detail.
                    AbstractCombineAd<Object> ad = createAdRecord(wrapper, isBidding, pre);
                    String reason = Apps.getAppContext().getString(R.string.error_init_exception, getSdkName());
                    ad.succeed = false;
                    handler.sendMessage(handler.obtainMessage(
                            3,
                            ad)
                    );
                    TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + reason, msg);
                }
                return null;
            });
        } else {
            requestAd(wrapper, isBidding, pre, adConfigModel);
        }
    }

    /**
     * Catches any throwable from doLoad, errors included, so a subclass crash becomes a failed
     * record.
     */
    public final void requestAd(@NonNull AdModel wrapper, boolean isBidding, boolean pre, AdConfigModel adConfigModel) {
        try {
            doLoad(wrapper, isBidding, pre, adConfigModel);
        } catch (Throwable e) {
            AbstractCombineAd<Object> ad = createAdRecord(wrapper, isBidding, pre);
            String reason = Apps.getAppContext().getString(R.string.error_init_request);
            ad.succeed = false;
            handler.sendMessage(handler.obtainMessage(
                    3,
                    ad)
            );
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_request), "2007|" + reason, "");
        }
    }

    @NonNull
    public final AbstractCombineAd<Object> createAdRecord(@NonNull AdModel wrapper, boolean isBidding, boolean pre) {
        return new RequestAd(wrapper, slotId, requestId, isBidding, extra, startTime, pre);
    }

    public abstract void doLoad(@NonNull AdModel wrapper, boolean isBidding, boolean pre, @NonNull AdConfigModel adConfigModel);

}
