package com.albevo.combine.core.base.draw.wrapper;

import android.app.Activity;
import android.view.View;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

/**
 * A loaded draw (full-screen video feed) ad: render builds its view and reports to the
 * listener; getAdView hands that view to the app.
 */
public abstract class FeedDrawAdWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public FeedDrawAdWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public abstract void render(Activity activity, JSONObject extra, FeedExposureListener exposureListener);

    public abstract View getAdView();

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
