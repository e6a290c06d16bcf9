/*
 * A splash-ad AbsExecutor that keeps the context, view size, position id and listener for its
 * executor factories. Each of the three create methods gets a component callback and a list of
 * floors. Each builds one executor kind from those plus the same stored context, extras, size,
 * config, scene and position id. Load results come back through onLoadFailure and onLoadSuccess,
 * which forward to the listener.
 */
package splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.albevo.combine.ILoadListener;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdGroupModel;
import com.albevo.combine.core.base.ICombineAd;
import com.albevo.combine.core.base.splash.wrapper.SplashWrapper;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.strategy.AbsBiddingExecutor;
import com.albevo.combine.strategy.AbsExecutor;
import com.albevo.combine.strategy.AbsWaterfallExecutor;
import com.albevo.combine.strategy.FillExecutor;
import com.albevo.combine.strategy.IComponentCallback;

import org.json.JSONObject;

import java.util.List;

import app.ad.AdWrapperFactory;
import app.telvarel.fill.AdBiddingComponent;
import app.telvarel.fill.AdFillComponent;
import app.telvarel.fill.SplashWaterfall;

/**
 * Splash-ad strategy: its executors build splash loaders only (their mode 1), sized by the
 * requested view, and each loaded ad reaches the listener as a SplashWrapper.
 */
public final class SplashLoadStrategy extends AbsExecutor {

    public final Context context;
    public final int viewWidth;
    public final int viewHeight;
    public final String posId;

    /**
     * Receives every failure unchanged, and each success the factory can wrap.
     */
    public final ILoadListener<SplashWrapper<?>> listener;

    public SplashLoadStrategy(int viewWidth, int viewHeight, Context context, ILoadListener<SplashWrapper<?>> listener,
                              AdGroupModel groupModel, String scene, String posId, JSONObject extraJson) {
        // scene goes to the superclass and is read back in the create methods. extraJson is not
        // declared in this class and is set just below, after super returns.
        super(groupModel, scene);
        this.context = context;
        this.extraJson = extraJson;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public AbsWaterfallExecutor createWaterfallExecutor(IComponentCallback componentCallback, List<AdFloorModel> waterfalls, AdConfigModel config) {
        // All three executors take their arguments in the same order: context, floors, extras,
        // width, height, config, scene, position id, callback.
        return new SplashWaterfall(context, waterfalls, extraJson, viewWidth, viewHeight, config, scene, posId, componentCallback);
    }

    @Override
    public FillExecutor createFillExecutor(IComponentCallback componentCallback, List<AdFloorModel> fills, AdConfigModel config) {
        return new AdFillComponent(context, fills, extraJson, viewWidth, viewHeight, config, scene, posId, componentCallback);
    }

    @Override
    public AbsBiddingExecutor createBiddingExecutor(IComponentCallback componentCallback, List<AdFloorModel> biddings, AdConfigModel config) {
        return new AdBiddingComponent(context, biddings, extraJson, viewWidth, viewHeight, config, scene, posId, componentCallback);
    }

    @Override
    public void onLoadFailure(RequestException e) {
        // The exception is passed on as it came, with no wrapping or logging.
        listener.onLoadFailure(e);
    }

    /** An ad the factory cannot wrap is dropped. */
    @Override
    public void onLoadSuccess(@NonNull ICombineAd<?> combineAd) {
        SplashWrapper<?> wrapper = AdWrapperFactory.createSplashWrapper(combineAd);
        if (wrapper != null) {
            listener.onLoadSuccess(wrapper);
        }
    }
}
