package com.albevo.combine.kyad.splash;

import app.ad.download.ClickPositionTracker;

import android.view.View;

/**
 * One listener shared by the shake background (kind 0) and the shake icon (any other kind). Both
 * make a timed click on the stored anchor with the stored tracker; the clicked view is not used.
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
