/*
 * Loads one splash ad per doLoad call and reports the outcome to the loader's handler as message
 * 3, carrying a GdtSplashAdapter whose succeed flag tells success from failure. doLoad builds the
 * adapter and a SplashADListener, then hands both to fetchS2sToken through a
 * FullScreenLoadCallback, so SDK events arrive only through that listener. The listener shares
 * three loader fields. loadPending is cleared on the first successful load. splashAd must already
 * hold the ad when onADLoaded runs, because its eCPM and analysis data are read there.
 * exposureTime is set on exposure and later read on dismiss to time how long the ad was shown.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.albevo.combine.CombineAdSdk;
import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import ad.base.S2sBiddingLoader;
import ad.exposure.CacheKey;
import elralin.GdtSplashAdapter;
import callback.FullScreenLoadCallback;

public final class GdtSplashLoader extends S2sBiddingLoader {
    /**
     * Appended to the tracking extra of request, click and exposure stages, sometimes followed by
     * "|" and an activity-state flag.
     */
    public final String sceneTag;
    public final JSONObject extras;
    /**
     * Read in onADLoaded for the price, the ad object and the analysis model; nothing in this
     * class assigns it.
     */
    public SplashAD splashAd;
    /**
     * elapsedRealtime taken at onADExposure; while it is 0, a dismiss skips the display-duration
     * tracking.
     */
    public long exposureTime;

    public GdtSplashLoader(Context context, String slotId, Handler handler, String sceneTag, JSONObject extras) {
        super(context, slotId, null, handler);
        this.sceneTag = sceneTag;
        this.extras = extras;
    }

    @Override
    public final String getSdkName() {
        return "gdt";
    }

    /**
     * Starts true and is set false in onADLoaded, so onNoAD sends a load result to the handler
     * only before a successful load.
     */
    public boolean loadPending = true;
    @Override
    public final void doLoad(@NonNull AdModel model, boolean requestBidding, boolean bidBackMode, AdConfigModel adConfigModel) {
        // One adapter per request; it carries price, ad and succeed flag to the handler, and
        // receives the exposure listener used by the show-time callbacks.
        GdtSplashAdapter adapter = new GdtSplashAdapter(startTime, adConfigModel, model, slotId, requestId, extra, requestBidding, bidBackMode);
        adapter.config = adConfigModel;
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }
        SplashADListener listener = new SplashADListener() {

            @Override
            public final void onADDismissed() {
                CombineLog.logTaggedInfo("jcc0", "onADDismissed");
                TrackFunnel.trackClose(adapter);
                // Example: exposure at 10000 ms and dismiss at 15500 ms of elapsedRealtime track
                // 5500 ms under stage_p4.
                if (exposureTime != 0) {
                    TrackFunnel.trackTime("stage_p4",
                            slotId,
                            model.getGroupHash(),
                            model.getGroupId(),
                            SystemClock.elapsedRealtime() - exposureTime);
                }
                adapter.exposureListener.onAdTransfer(adapter);
            }

            @Override
            public final void onNoAD(AdError error) {
                CombineLog.logTaggedError("jcc0", new StringBuilder("onNoAD: ")
                        .append(error.getErrorMsg())
                        .append(" ")
                        .append(error.getErrorCode())
                        .toString());
                // Example: code 123 with message "x" gives "123|x", which is used for both request
                // and exposure tracking.
                String errorInfo = error.getErrorCode() + "|" + error.getErrorMsg();
                adapter.succeed = false;
                // Before onADLoaded, an error is the load result. After onADLoaded, no second
                // message is sent.
                if (loadPending) {
                    handler.sendMessage(handler.obtainMessage(3, adapter));
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        // Appended to sceneTag as "|true" or "|false", so failures while the
                        // activity is finishing or destroyed can be told apart in tracking.
                        boolean found = activity.isFinishing() || activity.isDestroyed();
                        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, sceneTag + "|" + found);
                    } else {
                        TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, sceneTag);
                    }
                }
                // Only an ad the caller already tried to show reports an exposure failure. If
                // onExposureFailed returns false, the error falls back to onAdRenderError, and a
                // null SDK message is replaced by "" in the CacheKey.
                if (adapter.callExposed && adapter.exposureListener != null) {
                    if (!adapter.exposureListener.onExposureFailed(new CacheKey(error.getErrorCode(), error.getErrorMsg() == null ? "" : error.getErrorMsg()))) {
                        adapter.exposureListener.onAdRenderError(adapter, errorInfo);
                    }
                    TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_exposure), errorInfo, "");
                }
            }

            @Override
            public final void onADPresent() {
                CombineLog.logTaggedInfo("jcc0", "onADPresent");
            }

            @Override
            public final void onADClicked() {
                CombineLog.logTaggedInfo("jcc0", "onADClicked");
                adapter.exposureListener.onAdClick(adapter);
                TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_click), "", sceneTag);
            }

            @Override
            public final void onADTick(long millisUntilFinished) {
                CombineLog.logTaggedInfo("jcc0", "onADTick: " + millisUntilFinished);
            }

            @Override
            public final void onADExposure() {
                CombineLog.logTaggedInfo("jcc0", "onADExposure");
                exposureTime = SystemClock.elapsedRealtime();
                adapter.exposureListener.onAdExpose(adapter);
                CombineAdSdk.getInstance().reportExposure(adapter);
                TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", sceneTag);
            }

            @Override
            public final void onADLoaded(long expireTimestamp) {
                CombineLog.logTaggedError("jcc0", new StringBuilder("on gdt splash loaded:")
                        .append(SystemClock.elapsedRealtime() - startTime)
                        .append("\tstart:").append(startTime)
                        .append("\tend:").append(SystemClock.elapsedRealtime())
                        .toString());
                // Clearing the flag here stops a later onNoAD from sending a second load result
                // for this request.
                loadPending = false;
                // In bid-back mode the price is the eCPM that the ad itself reports; otherwise it
                // is the configured model price.
                if (bidBackMode) {
                    adapter.price = splashAd.getECPM();
                } else {
                    adapter.price = model.getPrice();
                }
                adapter.ad = splashAd;
                adapter.analysisInfo = AnalysisFactory.create("gdt").getSplashAnalysisModel(splashAd);
                // adId is always the string "0" for this source.
                String evdaDorWorkId = String.valueOf(0);
                adapter.adId = evdaDorWorkId;
                // When isChanged returns true for result 0 and the config's filter type, the
                // loaded ad is dropped. The handler still gets message 3 with succeed false,
                // tracked as "filter drop".
                if (isChanged(0, adConfigModel.getFilterType())) {
                    adapter.succeed = false;
                    handler.sendMessage(handler.obtainMessage(3, adapter));
                    TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", sceneTag);
                } else {
                    adapter.succeed = true;
                    handler.sendMessage(handler.obtainMessage(3, adapter));
                    TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_request), "", sceneTag);
                }
            }
        };
        // The listener and the adapter reach the SDK request only through this callback; the
        // trailing 4 is passed as given.
        fetchS2sToken(adapter, new FullScreenLoadCallback(this, model, listener, adapter, 4));
    }
}
