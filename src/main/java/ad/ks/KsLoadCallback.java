/*
 * Receives the KS SDK's native-ad load result for one request. It turns that result into one
 * handler message 3 carrying the shared KsNativeInterstitialAd, with succeed telling the outcome.
 * Errors, empty lists and filter drops set succeed to false. Only a non-empty list whose first ad
 * passes the loader's filter check sets it to true. Every path also writes a request-stage track
 * entry.
 */
package ad.ks;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.albevo.combine.R;
import com.albevo.combine.analysis.AnalysisFactory;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.lanrenex.toolkits.java.Collections;
import com.xiaomi.push.AppHelpers;

import java.util.List;

import app.ad.nativeinterstitial.KsNativeInterstitialAd;
import text.TextBuilder;

public final class KsLoadCallback implements KsLoadManager.NativeAdListener {
    public final KsInterstitialLoader loader;
    public final AdModel model;
    public final KsNativeInterstitialAd trackedAd;
    /**
     * When true, the price comes from the returned ad's eCPM; otherwise it comes from the
     * configured model price.
     */
    public final boolean useEcpm;
    public final AdConfigModel config;

    public KsLoadCallback(KsInterstitialLoader loader, AdModel adModel, KsNativeInterstitialAd adWrapper, boolean isBid, AdConfigModel config) {
        this.loader = loader;
        this.model = adModel;
        this.trackedAd = adWrapper;
        this.useEcpm = isBid;
        this.config = config;
    }

    @Override
    public final void onError(int code, String msg) {
        StringBuilder builder = TextBuilder.ofCode(code, "load error-->code:", "\tmessage:", msg, "\tadId:");
        TextBuilder.logWithAdId(model, builder, "KsZalleRoLoader");
        trackedAd.succeed = false;
        loader.handler.sendMessage(loader.handler.obtainMessage(3, trackedAd));
        // Request: The advertising source request failed
        TrackFunnel.track(trackedAd, Apps.getAppContext().getString(R.string.ad_stage_request), AppHelpers.errorDetail(code, msg), "");
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
        // An empty result counts as a failure. The same localized empty-data message is used in
        // the log and in the track entry.
        if (Collections.isEmpty(adList)) {
            // Request: request succeeded but the data is empty
            String emptyError = Apps.getAppContext().getString(R.string.error_single_request_data_empty);
            TextBuilder.logWithAdId(this.model, TextBuilder.concat("load error-->\tmessage:", emptyError, "\tadId:"), "KsZalleRoLoader");
            trackedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, trackedAd));
            // Request: The advertising source request failed
            TrackFunnel.track(trackedAd, Apps.getAppContext().getString(R.string.ad_stage_request), emptyError, "");
            return;
        }
        StringBuilder builder = TextBuilder.create("load succeed-->\tadId:");
        TextBuilder.appendAdId(this.model, builder, "\tspendTime->");
        // The logged spend time is the current elapsedRealtime minus loader.startTime.
        CombineLog.logTaggedInfo("KsZalleRoLoader", builder.append(SystemClock.elapsedRealtime() - loader.startTime).toString());
        // Only the first ad is used; any further ads in the list are ignored.
        KsNativeAd data = adList.get(0);
        if (this.useEcpm) {
            trackedAd.price = data.getECPM();
        } else {
            trackedAd.price = this.model.getPrice();
        }
        trackedAd.analysisInfo = AnalysisFactory.create("ks").getFeedAnalysisModel(data);
        // adId is replaced by the interaction type as text, so type 2 becomes "2".
        trackedAd.adId = String.valueOf(data.getInteractionType());
        trackedAd.ad = data;
        // Maps the interaction type to the material type used by the filter check
        int materialType;
        // Interaction types 1 and 2 keep their value; any other type, such as 3, becomes 0.
        switch (data.getInteractionType()) {
            case 1:
                materialType = 1;
                break;
            case 2:
                materialType = 2;
                break;
            default:
                materialType = 0;
        }
        // isChanged compares this material type with the config's filter type. A true result drops
        // an ad that loaded successfully.
        if (loader.isChanged(materialType, config.getFilterType())) {
            trackedAd.succeed = false;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, trackedAd));
            // Request: filter drop
            TrackFunnel.track(trackedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "");
        } else {
            trackedAd.succeed = true;
            loader.handler.sendMessage(loader.handler.obtainMessage(3, trackedAd));
            // Request: successful
            TrackFunnel.track(trackedAd, Apps.getAppContext().getString(R.string.ad_stage_request), "", "");
        }
    }
}
