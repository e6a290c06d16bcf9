/*
 * Adapts the combine framework's executor to reward ads. The framework calls the three create
 * methods to get waterfall, fill and bidding loaders, and all of them share this object's context,
 * scene and extraJson. Outcomes come back through onLoadSuccess and onLoadFailure. A successful
 * load is turned into a RewardWrapper before it reaches loadListener, while a failure passes
 * through as it is.
 */
package app.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.reward.RewardWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;

import java.util.List;

import org.json.JSONObject;

import ad.fill.BiddingLoaderFactory;
import ad.fill.LoaderFactory;
import ad.fill.WaterfallLoaderFactory;
import app.ad.AdWrapperFactory;

/**
 * Reward-ad variant of AbsExecutor. It builds the three loader factories with this context and reports
 * results to loadListener as RewardWrapper objects.
 */
public final class RewardAdLoader2 extends AbsExecutor {

    /**
     * Held for the whole life of the executor and handed to every factory it creates.
     */
    public final Context context;
    public final ILoadListener<RewardWrapper<?>> loadListener;

    public RewardAdLoader2(Context context, ILoadListener<RewardWrapper<?>> loadListener, AdGroupModel adGroupModel, String scene, JSONObject extraJson) {
        super(adGroupModel, scene);
        this.context = context;
        // Assigned after super() returns, so extraJson holds extraJson only once the superclass
        // constructor has finished.
        this.extraJson = extraJson;
        this.loadListener = loadListener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback callback, List<AdFloorModel> adFloorModels, AdConfigModel adConfigModel) {
        // The trailing 3 is passed the same way to all three factories, along with the callback
        // the framework supplies, so keep the three calls in step when changing it.
        return new WaterfallLoaderFactory(context, adFloorModels, adConfigModel, extraJson, scene, callback, 3);
    }

    /**
     * Argument order differs from the waterfall and bidding factories: scene comes before extraJson here.
     */
    @Override
    public final FillExecutor createFillExecutor(IComponentCallback callback, List<AdFloorModel> adFloorModels, AdConfigModel adConfigModel) {
        return new LoaderFactory(context, adFloorModels, adConfigModel, scene, extraJson, callback, 3);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback callback, List<AdFloorModel> adFloorModels, AdConfigModel adConfigModel) {
        return new BiddingLoaderFactory(context, adFloorModels, adConfigModel, extraJson, scene, callback, 3);
    }

    @Override
    public final void onLoadFailure(RequestException requestException) {
        // Failures go to the listener unchanged, with no retry or wrapping.
        loadListener.onLoadFailure(requestException);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> model) {
        // The generic combined ad is converted into a reward wrapper. If the factory returns null,
        // loadListener receives neither a success nor a failure for this load.
        RewardWrapper<?> rewardWrapper = AdWrapperFactory.createRewardWrapper(model);
        if (rewardWrapper != null) {
            loadListener.onLoadSuccess(rewardWrapper);
        }
    }
}
