/*
 * Once the view attaches, requests insets for the group and unregisters itself, so the request
 * isn't lost before attachment.
 */
package app.ui.util

import android.view.View

import androidx.core.view.ViewCompat

internal class RequestInsetsOnAttachListener(
    private val group: View
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(group)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
