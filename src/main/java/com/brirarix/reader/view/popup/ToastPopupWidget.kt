/*
 * Wraps a PopupWindow that holds an inflated card layout with one text view, together with the
 * auto-dismiss job and a lifecycle observer that ToastManager attaches. Both dismiss and the
 * observer leave the popup closed and the job cancelled.
 */
package com.brirarix.reader.view.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brirarix.bigger.R
import com.brirarix.theme.cards.CardFrameLayout
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.Job

internal class ToastPopupWidget(val context: Context) {

    val popupWindow: PopupWindow

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.widget_toast_popup, null as ViewGroup?)
        popupWindow = PopupWindow(
            contentView,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setBackgroundDrawable(ColorDrawable())
        // Not focusable and not outside-touchable, so input stays with the window below and
        // outside taps do not close it.
        popupWindow.isFocusable = false
        popupWindow.isOutsideTouchable = false
    }

    /**
     * Declared after init, so popupWindow is already set when this initializer runs.
     */
    val textView: TextView = (popupWindow.contentView as CardFrameLayout).textView

    val internalLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            dismiss()
            owner.lifecycle.removeObserver(this)
        }
    }

    /**
     * Cancelling the job first stops a pending timer from calling dismiss again.
     */
    fun dismiss() {
        job?.cancel()
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    internal var job: Job? = null
    internal companion object {
        val maxWidth = AppHelpers.dpToPx(280)
        val margin = AppHelpers.dpToPx(50)
        /**
         * This value is shared by all toasts; each timer overwrites it.
         */
        var displayDuration = 2000L
    }
}

private val CardFrameLayout.textView: TextView
    get() = findViewById(R.id.text_view)
