/*
 * Popup animator whose starting state sets the view's background to ARGB 0, which is fully
 * transparent black.
 */
package app.animation;

import android.animation.ArgbEvaluator;
import android.view.View;

public final class BackgroundColorAnimator extends PopupAnimator {

    public BackgroundColorAnimator(View view, int animateDuration, int endColor) {
        super(view, animateDuration, null);
        new ArgbEvaluator();
    }

    @Override
    public final void applyInitialState() {
        view.setBackgroundColor(0);
    }


}
