/*
 * Puts the view that the SDK rendered for the record into the container, and offers a static end
 * callback. The end callback reads the exposure listener that showSplashAd put on the record.
 * Showing must therefore run first for the end to reach anyone. Availability means only that the
 * rendered view exists.
 */
package com.albevo.combine.core.base.splash.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.albevo.combine.strategy.splash.SplashAdExposureListener;

import elralin.JadAdWrapper;

/** Shows a rendered JD splash: the view the SDK rendered goes into the container. */
public class JadSplashWrapper extends SplashWrapper<JadAdWrapper> {

    public JadSplashWrapper(JadAdWrapper combineAd) {
        super(combineAd);
    }

    @Override
    public boolean isAvailable(@NonNull Context context) {
        return combineAd.view != null;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, SplashAdExposureListener exposureListener) {
        combineAd.exposureListener = exposureListener;
        View view = combineAd.view;
        if (view == null || container == null) {
            exposureListener.onAdRenderError(combineAd, "jad splash view or container is null");
            return;
        }
        // The view is taken out of any earlier parent, since adding a view that still has a parent
        // throws IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    /** The JD splash's end callback: the splash is over, so the exposure listener moves on. */
    public static Object invokeCallback(JadSplashWrapper wrapper) {
        // The listener is null until showSplashAd has run on this record, so an end that comes
        // before any show reports nothing.
        SplashAdExposureListener listener = wrapper.combineAd.exposureListener;
        if (listener != null) {
            listener.onAdTransfer(wrapper.combineAd);
        }
        // Nothing useful is returned; callers get null in every case.
        return null;
    }
}
