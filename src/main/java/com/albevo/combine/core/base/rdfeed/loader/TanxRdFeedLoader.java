/*
 * Starts a Tanx feed request for one AdModel. doLoad creates a TanxFeedAdapter, tracks the call
 * stage when collection is enabled, and hands the request to TanxFeedLoadListener, which reports
 * the outcome.
 */
package com.albevo.combine.core.base.rdfeed.loader;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.track.TrackFunnel;
import com.albevo.player.services.base.Apps;

import ad.adapter.TanxFeedAdapter;

import org.json.JSONObject;

import ad.base.AdLoader;

public final class TanxRdFeedLoader extends AdLoader {

    public TanxRdFeedLoader(Context context, String slotId, JSONObject extra, Handler handler) {
        super(context, slotId, extra, handler);
    }

    @Override
    public final String getSdkName() {
        return "tanx";
    }

    /**
     * Requests a single ad with the ad id as pid, and TanxFeedLoadListener reports the result. The
     * request loader must be stored on the adapter first, because the request is issued through
     * adapter.loader.
     */
    @Override
    public final void doLoad(
            @NonNull AdModel adModel,
            boolean preload,
            boolean ecpmLayer,
            AdConfigModel adConfigModel) {
        TanxFeedAdapter adapter = new TanxFeedAdapter(
                adModel,
                slotId,
                requestId,
                preload,
                extra,
                startTime,
                ecpmLayer
        );
        adapter.config = adConfigModel;
        // Only the call-stage track depends on isCollectionEnable.
        if (adConfigModel.isCollectionEnable()) {
            TrackFunnel.track(adapter, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "");
        }

        // Each doLoad creates its own request loader from the loader's context, so requests never
        // share one.
        adapter.loader = TanxCoreSdk.getSDKManager().createRequestLoader(context);
        // The ad id is passed as the pid string without parsing, and the count is one ad.
        TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder().adCount(1).pid(adModel.getAdId()).build();
        // The listener receives this loader, the adapter, the ecpmLayer flag, the model and the
        // config, which is everything it needs to fill and report the result.
        adapter.loader.request(tanxAdSlot, new TanxFeedLoadListener(this, adapter, ecpmLayer, adModel, adConfigModel));
    }
}
