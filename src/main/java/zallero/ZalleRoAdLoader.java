/*
 * Drives ad loading for one ad group and scene through the AbsExecutor strategy, supplying
 * waterfall, fill and bidding executors built by the ad.fill factories. Each factory receives the
 * same context, scene, extraJson and callback, plus a fixed trailing 1. Failures go straight to
 * the listener. On success, the ad's source string selects a Ks or Tt wrapper, and that wrapper is
 * delivered to the listener.
 */
package zallero;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.nativeinterstitial.KsNativeInterstitialAd;
import app.ad.nativeinterstitial.TtNativeInterstitialAd;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.zallero.wrapper.KsZalleRoWrapper;
import com.albevo.combine.core.base.zallero.wrapper.ZalleRoWrapper;
import com.albevo.combine.core.base.zallero.wrapper.TtZalleRoWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;

import java.util.List;

import org.json.JSONObject;

import ad.fill.BiddingLoaderFactory;
import ad.fill.LoaderFactory;
import ad.fill.WaterfallLoaderFactory;

public final class ZalleRoAdLoader extends AbsExecutor {

    public final Context context;
    /**
     * The constructor takes a raw ILoadListener and stores it here without a type check; this
     * listener receives either a wrapper or the RequestException.
     */
    public final ILoadListener<ZalleRoWrapper<?>> listener;

    public ZalleRoAdLoader(Context context, ILoadListener listener, AdGroupModel adGroupModel, String scene, JSONObject extra) {
        super(adGroupModel, scene);
        this.context = context;
        // extraJson is set before any factory is created, because all three factories read it.
        this.extraJson = extra;
        this.listener = listener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback callback, List<AdFloorModel> filter, AdConfigModel adConfigModel) {
        // All three factory methods pass identical arguments, so they differ only in which factory
        // class they build.
        return new WaterfallLoaderFactory(context, filter, adConfigModel, scene, extraJson, callback, 1);
    }

    @Override
    public final FillExecutor createFillExecutor(IComponentCallback callback, List<AdFloorModel> filter, AdConfigModel adConfigModel) {
        return new LoaderFactory(context, filter, adConfigModel, scene, extraJson, callback, 1);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback callback, List<AdFloorModel> filter, AdConfigModel adConfigModel) {
        return new BiddingLoaderFactory(context, filter, adConfigModel, scene, extraJson, callback, 1);
    }

    @Override
    public final void onLoadFailure(RequestException e) {
        // The exception is forwarded unchanged, with no wrapping or logging.
        listener.onLoadFailure(e);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> ad) {
        // Source "ks" must be a KsNativeInterstitialAd and "ocean_engine" a
        // TtNativeInterstitialAd, or the cast throws ClassCastException. A null source string
        // makes the switch throw NullPointerException.
        switch (ad.getAdModel().getAdSource()) {
            case "ks":
                listener.onLoadSuccess(new KsZalleRoWrapper((KsNativeInterstitialAd) ad));
                break;
            case "ocean_engine":
                listener.onLoadSuccess(new TtZalleRoWrapper((TtNativeInterstitialAd) ad));
                break;
            default:
                // Any other source, for example an unlisted network name, is dropped here, so the
                // listener gets neither a success nor a failure call for that load.
                break;
        }
    }
}
