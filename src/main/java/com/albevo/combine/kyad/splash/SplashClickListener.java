package com.albevo.combine.kyad.splash;

import app.ad.download.ClickPositionTracker;

import android.view.View;

/**
 * One listener shared by two splash click paths. kind 0 goes to dispatchViewsClick and every other
 * value goes to dispatchTimedClick. The clicked view is passed along with the stored anchor.
 */
public final class SplashClickListener implements View.OnClickListener {

    public final int kind;
    public final KySplashView splashView;
    public final ClickPositionTracker ad;
    public final View anchorView;

    public SplashClickListener(KySplashView splashView, ClickPositionTracker ad, View anchorView, int kind) {
        this.kind = kind;
        this.splashView = splashView;
        this.ad = ad;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        KySplashView splashView = this.splashView;
        View anchorView = this.anchorView;
        ClickPositionTracker ad = this.ad;
        switch (kind) {
            case 0:
                splashView.handleTimedClick(anchorView, ad);
                return;
            default:
                splashView.handleTimedClick(anchorView, ad);
                return;
        }
    }
}
