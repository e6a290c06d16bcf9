/*
 * Shows one short text message at a time as a centered popup over an anchor view, and hides it
 * after a timed delay. Builder.show measures and places a ToastPopupWidget, records it in current
 * and stamps lastSaveTime. A coroutine tied to the anchor's lifecycle, or AppScope when no owner
 * is found, waits and then dismisses the widget. Dismissal goes through ToastDismissListener,
 * which cancels that coroutine and lets BuilderDismissListener clear current.
 */
package com.brirarix.reader.view.popup

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.commons.tools.os.DisplayUtils
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal object ToastManager {

    /**
     * Holds one message; a duration of 0 selects a 2000 ms display and any other value 3500 ms.
     */
    class Builder(
        val context: Context,
        private val duration: Int,
        anchor: LinearLayout,
        private val text: String
    ) {

        private val anchor: View = anchor

        fun show() {
            // Empty text shows nothing and leaves the current toast untouched.
            if (text.isEmpty()) {
                return
            }
            // A previous toast still inside its display time is closed before the new one
            val lastToast = current
            if (lastToast != null &&
                SystemClock.uptimeMillis() - lastSaveTime < ToastPopupWidget.displayDuration
            ) {
                lastToast.dismiss()
            }
            lastSaveTime = SystemClock.uptimeMillis()
            val widget = ToastPopupWidget(this.context)
            // This must be set after the old toast is dismissed above, because that toast's
            // BuilderDismissListener clears current; in the reverse order the new widget would be
            // lost.
            current = widget
            val dismissListener = BuilderDismissListener(this)
            widget.apply {
                popupWindow.setOnDismissListener(
                    ToastDismissListener(
                        this,
                        dismissListener
                    )
                )
                if (!popupWindow.isShowing) {
                    val lifecycleOwner = anchor.findViewTreeLifecycleOwner()
                    lifecycleOwner?.lifecycle?.run {
                        // Removing the observer first keeps it registered only once, so a pause
                        // calls dismiss a single time.
                        removeObserver(internalLifecycleObserver)
                        addObserver(internalLifecycleObserver)
                    }
                    textView.text = text
                    val screenInfo = DisplayUtils.getScreenSize(context)
                    val screenWidth = screenInfo.width
                    val screenHeight = screenInfo.height
                    // Width is capped by maxWidth and by the screen width minus a margin on each
                    // side; for example, a 1080 px screen with a 150 px margin gives 780 px unless
                    // maxWidth is smaller.
                    val contentMaxWidth =
                        if (ToastPopupWidget.maxWidth < (screenWidth - ToastPopupWidget.margin * 2)) {
                            ToastPopupWidget.maxWidth
                        } else {
                            screenWidth - ToastPopupWidget.margin * 2
                        }
                    val contentMaxHeight = screenHeight - ToastPopupWidget.margin * 2
                    popupWindow.contentView?.measure(
                        android.view.View.MeasureSpec.makeMeasureSpec(
                            contentMaxWidth, android.view.View.MeasureSpec.AT_MOST
                        ),
                        android.view.View.MeasureSpec.makeMeasureSpec(
                            contentMaxHeight, android.view.View.MeasureSpec.AT_MOST
                        )
                    )
                    // The popup takes the measured content size so that Gravity.CENTER centers the
                    // card itself.
                    popupWindow.width = popupWindow.contentView.measuredWidth
                    popupWindow.height = popupWindow.contentView.measuredHeight
                    popupWindow.animationStyle = R.style.PopupFadeAnimation
                    popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
                    val lifecycleScope =
                        lifecycleOwner?.lifecycleScope ?: AppScope
                    job = lifecycleScope.launch {
                        flow {
                            // The shared value written here is what the next show compares against
                            // to decide whether this toast is still visible.
                            ToastPopupWidget.displayDuration =
                                if (duration == 0) 2000L else 3500L
                            delay(ToastPopupWidget.displayDuration)
                            coroutineContext.ensureActive()
                            emit(Unit)
                        }
                            .flowOn(Dispatchers.IO)
                            .catch { }
                            .collect {
                                lifecycleOwner?.lifecycle?.removeObserver(internalLifecycleObserver)
                                dismiss()
                            }
                    }
                }
            }
        }
    }

    var current: ToastPopupWidget? = null
    private var lastSaveTime = 0L

}
