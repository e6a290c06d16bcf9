/*
 * Stops the shake rotation when the feed's root view leaves the window by cancelling
 * shakeAnimator, which is null unless shake was set up. Re-attaching does nothing, so the
 * animation does not resume.
 */
package app.ads.feed;

import android.animation.Animator;
import android.view.View;

public final class ShakeDetachListener implements View.OnAttachStateChangeListener {
    public final KyFeedAdView adView;

    public ShakeDetachListener(KyFeedAdView feedView) {
        this.adView = feedView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Animator shakeAnimator = adView.shakeAnimator;
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
    }
}
