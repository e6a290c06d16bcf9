/*
 * When a scroll animation of a ConsecutiveScrollerLayout ends, clears the layout's scrollAnimator
 * and refreshes its scroll state with false.
 */
package com.brirarix.reader.view.consecutivescroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class LayoutAnimatorListener extends AnimatorListenerAdapter {

    public final ConsecutiveScrollerLayout layout;

    public LayoutAnimatorListener(ConsecutiveScrollerLayout consecutiveScrollerLayout) {
        this.layout = consecutiveScrollerLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ConsecutiveScrollerLayout consecutiveScrollerLayout = this.layout;
        // Zero-duration animators are skipped, leaving the field and scroll state untouched; a
        // null animator still runs the reset.
        if (animator != null && animator.getDuration() == 0) {
            return;
        }
        consecutiveScrollerLayout.scrollAnimator = null;
        consecutiveScrollerLayout.updateScrollState(false);
    }
}
