/*
 * Runs an interstitial ad request for one AdGroupModel and scene on top of AbsExecutor. The three
 * create methods supply the waterfall, fill and bidding executors, each a loader factory built
 * from this loader's context, scene, extraJson, the callback and the constant 2. Results come back
 * through onLoadFailure and onLoadSuccess. A success is wrapped in an InterstitialWrapper by
 * AdWrapperFactory before it reaches the listener.
 */
package app.interstitial2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.interstitial.wrapper.InterstitialWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;

import java.util.List;

import ad.fill.BiddingLoaderFactory;
import ad.fill.LoaderFactory;
import ad.fill.WaterfallLoaderFactory;
import app.ad.AdWrapperFactory;

public final class InterstitialAdLoader extends AbsExecutor {

    public final Context context;
    /**
     * Must be non-null, since both result callbacks call it without a check.
     */
    public final ILoadListener<InterstitialWrapper<?>> listener;

    public InterstitialAdLoader(Context context, AdGroupModel adGroupModel,
                                String scene, ILoadListener<InterstitialWrapper<?>> listener) {
        super(adGroupModel, scene);
        this.context = context;
        // Cleared after the superclass constructor runs, so the factories below receive null for
        // extraJson unless it is assigned again later.
        this.extraJson = null;
        this.listener = listener;
    }

    @Override
    public AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback callback,
                     List<AdFloorModel> ecAdModel,
                     AdConfigModel adConfigModel) {
        // All three factories get the same context, scene, extraJson, callback and trailing 2, so they
        // differ only in the factory type.
        return new WaterfallLoaderFactory(context, ecAdModel, adConfigModel, scene, extraJson, callback,
                2);
    }

    @Override
    public FillExecutor createFillExecutor(IComponentCallback callback, List<AdFloorModel> ecAdModel,
                  AdConfigModel adConfigModel) {
        return new LoaderFactory(context, ecAdModel, adConfigModel, scene, extraJson, callback,
                2);
    }

    @Override
    public AbsBiddingExecutor createBiddingExecutor(IComponentCallback callback,
                   List<AdFloorModel> ecAdModel,
                   AdConfigModel adConfigModel) {
        return new BiddingLoaderFactory(context, ecAdModel, adConfigModel, scene, extraJson, callback,
                2);
    }

    @Override
    public void onLoadFailure(RequestException e) {
        // The failure is passed on unchanged, with no wrapping.
        listener.onLoadFailure(e);
    }

    @Override
    public void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        InterstitialWrapper<?> wrapper = AdWrapperFactory.createInterstitialWrapper(ad);
        // When AdWrapperFactory returns null, the ad is dropped, and the listener receives neither
        // onLoadSuccess nor onLoadFailure for it.
        if (wrapper != null) {
            listener.onLoadSuccess(wrapper);
        }
    }
}
