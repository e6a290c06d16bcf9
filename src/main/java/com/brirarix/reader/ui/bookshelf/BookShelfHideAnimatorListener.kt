/*
 * Finishes hiding the bookshelf delete bar when its slide-out animation ends. Because visible is
 * fixed at false, the layout always ends up GONE, and then the fragment's delete binding root is
 * detached from the activity's decor view.
 */
package com.brirarix.reader.ui.bookshelf

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children

class BookShelfHideAnimatorListener(val layout : LinearLayout,
    val fragment: BookShelfPageFragment
) : AnimatorListenerAdapter() {
    val visible = false

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.visibility = if (visible) View.VISIBLE else View.GONE
        val decorView = fragment.requireActivity().window.decorView as FrameLayout
        // The contains check leaves things alone when that root was never added or has already
        // been removed.
        if (decorView.children.contains(fragment.deleteBinding.root)) {
            decorView.removeView(fragment.deleteBinding.root)
        }
    }
}
