/*
 * Clears ToastManager's current toast whenever the popup it listens to is dismissed.
 */
package com.brirarix.reader.view.popup

import android.widget.PopupWindow

internal class BuilderDismissListener(
    val builder: ToastManager.Builder
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ToastManager.current = null
    }
}
