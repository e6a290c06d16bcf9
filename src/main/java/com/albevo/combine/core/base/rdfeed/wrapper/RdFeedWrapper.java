/*
 * Base for self-rendered feed ads. Each wrapper owns one ad record, fills rdFeedModel during
 * render, and later binds that model to a view that the app's NativeAdAdapter creates. render must
 * succeed before bindAdToView, since binding reads rdFeedModel. onDestroy passes destruction on to
 * the record.
 */
package com.albevo.combine.core.base.rdfeed.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.business.model.RdFeedModel;
import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.rdfeed.RdFeedExposureListener;
import com.albevo.combine.utils.NativeAdAdapter;

import org.json.JSONObject;

import java.util.List;

/**
 * A loaded self-rendered feed ad: render reads its material into an RdFeedModel and reports to
 * the listener; bindAdToView lets the app's adapter build the view and registers the click views.
 */
public abstract class RdFeedWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    /**
     * The wrapped ad record; it is final, so a wrapper always serves the same record.
     */
    public final T combineAd;
    /**
     * Null until a subclass's renderInternal fills it; read by bindAdToView and getRdFeedModel.
     */
    public RdFeedModel rdFeedModel;

    public RdFeedWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public RdFeedModel getRdFeedModel() {
        return rdFeedModel;
    }

    /**
     * The final entry point; it only delegates to renderInternal, which each subclass implements.
     */
    public final void render(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener) {
        renderInternal(activity, extra, exposureListener);
    }

    public abstract void renderInternal(Activity activity, JSONObject extra, @NonNull RdFeedExposureListener exposureListener);

    public abstract View bindAdToView(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull NativeAdAdapter adapter);

    public abstract void registerViewForInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews);

    /**
     * May return null when the app draws the ad itself through bindAdToView.
     */
    public abstract View getContainerView(Activity activity);

    /**
     * Does nothing here; a subclass overrides it if its network needs a resume step.
     */
    public void onResume() {
    }

    public void onDestroy() {
        // Destruction is delegated to the ad record; rdFeedModel is left as it is.
        combineAd.onDestroy();
    }
}
