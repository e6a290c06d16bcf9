/*
 * Cancels the toast's pending auto-dismiss job, then passes the dismiss event on to the wrapped
 * listener.
 */
package com.brirarix.reader.view.popup

import android.widget.PopupWindow

internal class ToastDismissListener(
    val widget: ToastPopupWidget,
    val dismissListener: PopupWindow.OnDismissListener
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        widget.job?.cancel()
        dismissListener.onDismiss()
    }
}
