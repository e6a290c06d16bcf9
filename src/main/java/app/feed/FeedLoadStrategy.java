/*
 * Feed ad load strategy for the combine AbsExecutor. It builds waterfall, fill and bidding
 * executors, all with the same context, scene, size scales, extra JSON and component callback. A
 * loaded ad is turned into a feed wrapper before the caller's listener gets it. A failure reaches
 * the listener unchanged.
 */
package app.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.feed.wrapper.FeedAdWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;

import ad.rdfeed.bidding.FeedFillExecutor;
import ad.rdfeed.bidding.FeedWaterfallExecutor;
import ad.rdfeed.bidding.SourceLoaderFactory;

import app.ad.AdWrapperFactory;

import java.util.List;

import org.json.JSONObject;

public final class FeedLoadStrategy extends AbsExecutor {

    public final Context context;
    /**
     * Width and height scales, passed unchanged to every executor this strategy creates.
     */
    public final float widthScale;
    public final float heightScale;

    /**
     * Receives the wrapped ad on success and the RequestException on failure.
     */
    public final ILoadListener<FeedAdWrapper<?>> loadListener;

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback component, List<AdFloorModel> models, AdConfigModel adConfigModel) {
        return new FeedWaterfallExecutor(context, models, adConfigModel, scene, widthScale, heightScale, extraJson, component);
    }

    @Override
    public final FillExecutor createFillExecutor(IComponentCallback component, List<AdFloorModel> models, AdConfigModel adConfigModel) {
        return new FeedFillExecutor(context, models, adConfigModel, scene, widthScale, heightScale, extraJson, component);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback component, List<AdFloorModel> models, AdConfigModel adConfigModel) {
        // Bidding uses SourceLoaderFactory, which gets exactly the same arguments as the waterfall
        // and fill executors.
        return new SourceLoaderFactory(context, models, adConfigModel, scene, widthScale, heightScale, extraJson, component);
    }

    @Override
    public final void onLoadFailure(RequestException e) {
        loadListener.onLoadFailure(e);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        // If AdWrapperFactory returns null for this ad, nothing is reported, so the listener hears
        // neither success nor failure for that load.
        FeedAdWrapper<?> wrapper = AdWrapperFactory.createFeedWrapper(ad);
        if (wrapper != null) {
            loadListener.onLoadSuccess(wrapper);
        }
    }

    /**
     * The raw ILoadListener is stored in the typed field, so the caller must pass one that accepts
     * FeedAdWrapper values. scene and the ad group go to the base constructor.
     */
    public FeedLoadStrategy(float widthScale, float heightScale, Context context, ILoadListener listener,
                            AdGroupModel adGroupModel, String scene, JSONObject extra) {
        super(adGroupModel, scene);
        this.context = context;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        // extra is stored in extraJson, which every executor receives.
        this.extraJson = extra;
        this.loadListener = listener;
    }
}
