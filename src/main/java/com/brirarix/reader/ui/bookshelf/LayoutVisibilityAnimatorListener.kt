/*
 * Shows the given layout when an animation on it ends; because visible is fixed at true, the
 * layout always ends up VISIBLE.
 */
package com.brirarix.reader.ui.bookshelf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class LayoutVisibilityAnimatorListener(val layout: LinearLayout) : AnimatorListenerAdapter() {
    val visible = true

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
