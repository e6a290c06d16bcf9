/*
 * Adapts the generic ad-request executor to self-rendered feed ads. It supplies the waterfall,
 * fill and bidding executors through the base class's factory hooks, and turns the final outcome
 * into a call on the caller's listener. All three executors receive the same context, extra JSON
 * and scene. A successful ad is wrapped into an RdFeedWrapper before it reaches the listener, and
 * a failure is passed through unchanged.
 */
package ad.rdfeed.bidding;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.rdfeed.wrapper.RdFeedWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.player.services.base.Apps;

import app.ad.AdWrapperFactory;

import java.util.List;

import org.json.JSONObject;

public final class RdFeedBiddingStrategy extends AbsExecutor {

    public final Context context;
    public final ILoadListener<RdFeedWrapper<?>> loadListener;

    public RdFeedBiddingStrategy(Context context, ILoadListener<RdFeedWrapper<?>> loadListener, AdGroupModel groupModel, String scene, JSONObject extraJson) {
        super(groupModel, scene);
        this.context = context;
        // extraJson is not declared in this class, so this assignment fills a field inherited from
        // AbsExecutor, which the three factory methods then read.
        this.extraJson = extraJson;
        this.loadListener = loadListener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback ic, List<AdFloorModel> floors, AdConfigModel adConfigModel) {
        return new FeedWaterfallExecutor(context, floors, adConfigModel, extraJson, scene, ic);
    }

    @Override
    public final FillExecutor createFillExecutor(IComponentCallback ic, List<AdFloorModel> floors, AdConfigModel adConfigModel) {
        return new FeedFillExecutor(context, floors, adConfigModel, extraJson, scene, ic);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback ic, List<AdFloorModel> floors, AdConfigModel adConfigModel) {
        // The six-argument SourceLoaderFactory constructor fixes mode 0, so bidding builds only
        // rd_feed_ad loaders, sized from the screen.
        return new SourceLoaderFactory(context, floors, adConfigModel, extraJson, scene, ic);
    }


    @Override
    public final void onLoadFailure(RequestException exception) {
        loadListener.onLoadFailure(exception);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        // 封装包装类，返回
        RdFeedWrapper<?> wrapper = AdWrapperFactory.createRdFeedWrapper(ad);
        // When no wrapper can be built, the request ends as a failure with no usable ad.
        if (wrapper == null) {
            // The failure carries code 2005 and a string read through the application context
            // rather than the context held by this strategy.
            loadListener.onLoadFailure(new RequestException(2005, Apps.getAppContext().getString(R.string.error_request_end_with_null)));
            return;
        }
        loadListener.onLoadSuccess(wrapper);
    }
}
