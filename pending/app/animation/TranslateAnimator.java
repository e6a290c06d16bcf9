/*
 * Pushes a view just outside its parent on one side, chosen by the popup animation kind, as the
 * starting point for a slide-in. Each case adds to the current translation instead of replacing
 * it. Kinds other than the four translate ones leave the view where it is.
 */
package app.animation;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public final class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View view, int animateDuration, PopupAnimation popupAnimation) {
        super(view, animateDuration, popupAnimation);
    }

    @Override
    public final void applyInitialState() {
        float stx = view.getTranslationX();
        float sty = view.getTranslationY();
        switch (popupAnimation) {
            case TranslateFromLeft: {
                // Shifting by minus getRight() puts the view's right edge at the parent's left
                // edge. With zero starting translation, a view spanning x 100 to 300 moves by -300
                // and ends up at -200 to 0.
                view.setTranslationX(view.getTranslationX() + (-view.getRight()));
                break;
            }
            case TranslateFromRight: {
                View parent = (View) view.getParent();
                // Parent width minus the left edge moves the view's left edge onto the parent's
                // right edge. The parent must be a View for this cast, and the bottom case below
                // uses the same idea with height and top.
                float dx = parent.getMeasuredWidth() - view.getLeft();
                view.setTranslationX(view.getTranslationX() + dx);
                break;
            }
            case TranslateFromBottom: {
                View parent = (View) view.getParent();
                float dy = parent.getMeasuredHeight() - view.getTop();
                view.setTranslationY(view.getTranslationY() + dy);
                break;
            }
            case TranslateFromTop: {
                view.setTranslationY(view.getTranslationY() + (-view.getBottom()));
                break;
            }
            default: {
                break;
            }
        }
        float tx = view.getTranslationX();
        float ty = view.getTranslationY();
    }

}
