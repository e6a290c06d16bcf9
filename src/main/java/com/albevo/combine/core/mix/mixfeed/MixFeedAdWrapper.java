package com.albevo.combine.core.mix.mixfeed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.albevo.combine.core.IWrapper;
import com.albevo.combine.core.base.AbstractCombineAd;
import com.albevo.combine.strategy.mixfeed.MixFeedAdExposureListener;

import org.json.JSONObject;

/**
 * A loaded mixed feed ad (a template feed, self-rendered feed or draw ad of any network): render
 * builds its view and reports to the listener; getAdView is the view to add to the page.
 */
public abstract class MixFeedAdWrapper<T extends AbstractCombineAd<?>> implements IWrapper<T> {
    public final T combineAd;

    public MixFeedAdWrapper(T combineAd) {
        this.combineAd = combineAd;
    }

    @Override
    public T getCombineAd() {
        return combineAd;
    }

    public final void render(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener) {
        renderInternal(activity, extra, exposureListener);
    }

    public abstract void renderInternal(Activity activity, JSONObject extra, @NonNull MixFeedAdExposureListener exposureListener);

    public abstract View getAdView();

    public void onDestroy() {
        combineAd.onDestroy();
    }
}
