/*
 * Runs a mix interstitial request by supplying AbsExecutor with waterfall, fill and bidding
 * executors, each built with this strategy's context and type 0, and reports the outcome to one
 * ILoadListener. Before the listener sees a successful ICombineAd, it is wrapped in a
 * MixInterstitialWrapper; failures are passed on unchanged.
 */
package ad.fill;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.mixinterstitial.MixInterstitialWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;

import java.util.List;

import org.json.JSONObject;

import app.ad.AdWrapperFactory;

public final class MixInterstitialStrategy extends AbsExecutor {

    public final Context context;
    public final ILoadListener<MixInterstitialWrapper<?>> listener;

    public MixInterstitialStrategy(Context context, ILoadListener<MixInterstitialWrapper<?>> listener, AdGroupModel group, String posId, JSONObject extras) {
        super(group, posId);
        this.context = context;
        // The create methods read extraJson and scene as AbsExecutor fields; this line sets
        // extraJson.
        this.extraJson = extras;
        this.listener = listener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback dispatcher, List<AdFloorModel> modelList, AdConfigModel configModel) {
        return new WaterfallLoaderFactory(context, modelList, configModel, extraJson, scene, dispatcher, 0);
    }

    @Override
    public final FillExecutor createFillExecutor(IComponentCallback dispatcher, List<AdFloorModel> modelList, AdConfigModel configModel) {
        // LoaderFactory takes posId before extras, so scene comes before extraJson here, the
        // reverse of the order in the other two calls. With type 0 it handles interstitial_ad,
        // rd_feed_ad and rd_interstitial_ad models.
        return new LoaderFactory(context, modelList, configModel, scene, extraJson, dispatcher, 0);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback dispatcher, List<AdFloorModel> modelList, AdConfigModel configModel) {
        return new BiddingLoaderFactory(context, modelList, configModel, extraJson, scene, dispatcher, 0);
    }

    @Override
    public final void onLoadFailure(RequestException exception) {
        listener.onLoadFailure(exception);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        // If no wrapper is produced for this ad, the listener receives neither a success nor a
        // failure callback from here.
        MixInterstitialWrapper<?> mixInterstitialWrapper = AdWrapperFactory.createMixInterstitialWrapper(ad);
        if (null != mixInterstitialWrapper) {
            listener.onLoadSuccess(mixInterstitialWrapper);
        }
    }
}
