/*
 * Runs one ad group request by overriding AbsExecutor's three factories for waterfall, fill and
 * bidding executors, and relays the outcome to a listener. Every factory passes the same context,
 * scene, extra JSON, vertical floor, priority and posId. The fill tier uses the general-mode
 * AdFillComponent, so its loaders can be of any ad type. A successful combined ad is wrapped
 * before it reaches the listener.
 */
package app.telvarel.fill;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.mix.telvarel.TelvaRelAdWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.IComponentCallback;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;

import app.ad.AdWrapperFactory;

import java.util.List;

import org.json.JSONObject;

public final class TelvaRelStrategy extends AbsExecutor {

    public final Context context;
    public final int verticalFloor;
    public final int priority;
    public final String posId;

    public final ILoadListener<TelvaRelAdWrapper<?>> listener;

    public TelvaRelStrategy(int verticalFloor, int priority, Context context, ILoadListener<TelvaRelAdWrapper<?>> listener, AdGroupModel groupModel, String scene, String posId, JSONObject extraJson) {
        super(groupModel, scene);
        this.context = context;
        // extraJson and scene are not declared in this class, so they are inherited; extraJson is
        // set here after the super call.
        this.extraJson = extraJson;
        this.verticalFloor = verticalFloor;
        this.priority = priority;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public final AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback componentCallback, List<AdFloorModel> waterfalls, AdConfigModel filterAdConfigModel) {
        return new SplashWaterfall(context, waterfalls, filterAdConfigModel, scene, extraJson, verticalFloor, priority, posId, componentCallback);
    }

    @Override
    public final FillExecutor createFillExecutor(IComponentCallback componentCallback, List<AdFloorModel> fills, AdConfigModel filterAdConfigModel) {
        // verticalFloor fills the floor slot and priority the groupId slot of the general-mode
        // constructor.
        return new AdFillComponent(context, fills, filterAdConfigModel, scene, extraJson, verticalFloor, priority, posId, componentCallback);
    }

    @Override
    public final AbsBiddingExecutor createBiddingExecutor(IComponentCallback componentCallback, List<AdFloorModel> biddings, AdConfigModel filterAdConfigModel) {
        return new AdBiddingComponent(context, biddings, filterAdConfigModel, scene, extraJson, verticalFloor, priority, posId, componentCallback);
    }

    @Override
    public final void onLoadFailure(RequestException e) {
        // The exception is forwarded unchanged.
        listener.onLoadFailure(e);
    }

    @Override
    public final void onLoadSuccess(@NonNull ICombineAd<?> combineAd) {
        // When the factory returns null, the listener receives neither a success nor a failure
        // call.
        TelvaRelAdWrapper<?> mix = AdWrapperFactory.createTelvaRelWrapper(combineAd);
        if (mix != null) {
            listener.onLoadSuccess(mix);
        }
    }
}
