/*
 * Base for a fill strategy that reports either one loaded ad or a failure to an
 * IComponentCallback, each wrapped in an AbsExecutor.Result2 labelled "fill". Subclasses build one
 * ILoader per AdModel through createLoader. They must assign handler before either notify method
 * runs, because both cancel message 5 on it first.
 */
package com.albevo.combine.strategy;

import android.os.Handler;

import com.albevo.combine.R;
import com.albevo.combine.business.model.AdConfigModel;
import com.albevo.combine.business.model.AdFloorModel;
import com.albevo.combine.business.model.AdModel;
import com.albevo.combine.core.ILoader;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.exception.RequestException;
import com.albevo.combine.utils.CombineLog;
import com.albevo.player.services.base.Apps;

import java.util.List;

public abstract class FillExecutor {
    public final String scene;
    public final List<AdFloorModel> floors;
    public final AdConfigModel config;
    public final IComponentCallback callback;
    public boolean running;
    public boolean preload;
    public long timeout;
    public long startTime;
    /**
     * The constructor does not set this, so it stays null until a subclass or caller assigns it,
     * and the notify methods would throw before then.
     */
    public FillHandler handler;

    public FillExecutor(List<AdFloorModel> floors, AdConfigModel config,
                        String scene, IComponentCallback callback) {
        this.callback = callback;
        this.scene = scene;
        this.floors = floors;
        this.config = config;
    }

    public final void notifySuccess(AbstractCombineAd<?> ad) {
        handler.removeMessages(5);
        callback.onLoadSuccess("fill", new AbsExecutor.Result2("fill", true,
                null, ad));
    }

    public final void notifyFailure() {
        CombineLog.logTaggedInfoOrError("AbsFillExecutor", "fill end request");
        handler.removeMessages(5);
        // A failure carries a RequestException with code 2005, a message from the app's string
        // resources and no ad object.
        callback.onLoadFailure("fill", new AbsExecutor.Result2("fill", false,
                new RequestException(2005, Apps.getAppContext().getString(R.string.error_request_end_with_null)), null));
    }

    public abstract ILoader createLoader(Handler handler, AdModel adModel,
                                         String sceneCode);

}
