package com.albevo.combine.core.base.feed.wrapper;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.feed.FeedExposureListener;

import org.json.JSONObject;

/**
 * A loaded template feed ad: render has the network build its view and reports to the listener;
 * getAdView hands that view to the app.
 */
public abstract class FeedAdWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public FeedAdWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public final void render(Activity activity, JSONObject extra, @NonNull FeedExposureListener exposureListener) {
        renderInternal(activity, extra, exposureListener);
    }

    public abstract void renderInternal(Activity activity, JSONObject extra, FeedExposureListener exposureListener);

    public abstract View getAdView();

    /** Whether the ad's network takes the second price (the winner's loss report) after bidding. */
    public boolean supportSecondPrice() {
        return true;
    }

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
