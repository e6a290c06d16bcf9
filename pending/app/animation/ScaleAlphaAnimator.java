/*
 * Prepares a view for a scale-and-fade entrance. It shrinks the view to 95% and makes it invisible
 * right away. It then posts a task to the view's queue that moves the scale pivot to the center or
 * to a corner, picked by the popup animation kind. The pivot step is deferred because it reads the
 * measured width and height, which can still be zero before the view has been measured.
 */
package app.animation;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public final class ScaleAlphaAnimator extends PopupAnimator {

    public ScaleAlphaAnimator(View view, int animateDuration, PopupAnimation popupAnimation) {
        super(view, animateDuration, popupAnimation);
    }

    @Override
    public final void applyInitialState() {
        // Scale and alpha are set synchronously, unlike the pivot, so they take effect even before
        // the posted task runs.
        view.setScaleX(0.95f);
        view.setScaleY(0.95f);
        view.setAlpha(0f);
        view.post(new Runnable() {
            @Override
            public final void run() {
                ScaleAlphaAnimator animator = ScaleAlphaAnimator.this;
                // Example: a 400 by 200 view with ScaleAlphaFromRightBottom gets pivot (400, 200),
                // so it scales toward its lower-right corner. Any kind not listed leaves the pivot
                // as it was.
                switch (animator.popupAnimation) {
                    case ScaleAlphaFromCenter: {
                        animator.view.setPivotX(animator.view.getMeasuredWidth() / 2f);
                        animator.view.setPivotY(animator.view.getMeasuredHeight() / 2f);
                        break;
                    }
                    case ScaleAlphaFromLeftTop: {
                        animator.view.setPivotX(0f);
                        animator.view.setPivotY(0f);
                        break;
                    }
                    case ScaleAlphaFromRightTop: {
                        animator.view.setPivotX(animator.view.getMeasuredWidth());
                        animator.view.setPivotY(0f);
                        break;
                    }
                    case ScaleAlphaFromLeftBottom: {
                        animator.view.setPivotX(0f);
                        animator.view.setPivotY(animator.view.getMeasuredHeight());
                        break;
                    }
                    case ScaleAlphaFromRightBottom: {
                        animator.view.setPivotX(animator.view.getMeasuredWidth());
                        animator.view.setPivotY(animator.view.getMeasuredHeight());
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

    }

}
