/*
 * Supplies the executor factories for loading mixed-feed ads in an ad group. The waterfall, fill
 * and bidding executors it creates are all built from the same stored context, floors, config,
 * inherited scene and extraJson, both ratios and the given callback. Load results go to the stored
 * listener: failures pass through unchanged, and successes pass through only once AdWrapperFactory
 * wraps them.
 */
package zenreria;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.AdWrapperFactory;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.mixfeed.MixFeedAdWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;

import ad.rdfeed.bidding.FeedFillExecutor;
import ad.rdfeed.bidding.FeedWaterfallExecutor;
import ad.rdfeed.bidding.SourceLoaderFactory;

import java.util.List;

import org.json.JSONObject;

public final class MixFeedLoader extends AbsExecutor {

    public final Context context;
    public final float widthRatio;
    public final float heightRatio;
    public final ILoadListener<MixFeedAdWrapper<?>> listener;

    /**
     * adGroupModel and seatId go to the superclass; the raw listener is stored in the generic
     * field unchecked, and the ratios are kept as given, without range checks.
     */
    public MixFeedLoader(float widthRatio, float heightRatio, Context context, ILoadListener listener, AdGroupModel adGroupModel, String seatId, JSONObject extraJson) {
        super(adGroupModel, seatId);
        this.context = context;
        // The extra JSON is stored in the inherited extraJson field, and all three builders below pass it
        // on.
        this.extraJson = extraJson;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.listener = listener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(final IComponentCallback callback, List<AdFloorModel> adFloorModelList, AdConfigModel config) {
        // All three builders share the same arguments: context, floors, config, scene, extraJson, both
        // ratios and the callback.
        return new FeedWaterfallExecutor(context, adFloorModelList, config, scene, extraJson, widthRatio, heightRatio, callback);
    }

    @Override
    public final FillExecutor createFillExecutor(final IComponentCallback callback, List<AdFloorModel> adFloorModelList, AdConfigModel config) {
        return new FeedFillExecutor(context, adFloorModelList, config, scene, extraJson, widthRatio, heightRatio, callback);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(final IComponentCallback callback, List<AdFloorModel> adFloorModelList, AdConfigModel config) {
        // The return type requires SourceLoaderFactory to be an AbsBiddingExecutor.
        return new SourceLoaderFactory(context, adFloorModelList, config, scene, extraJson, widthRatio, heightRatio, callback);
    }

    @Override
    public final void onLoadFailure(RequestException e) {
        // A null listener given to the constructor makes this throw NullPointerException.
        listener.onLoadFailure(e);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        MixFeedAdWrapper wrapper = AdWrapperFactory.createMixFeedWrapper(ad);
        // When no wrapper is produced, the success is dropped, and the listener gets neither
        // callback.
        if (wrapper != null) {
            listener.onLoadSuccess(wrapper);
        }
    }
}
