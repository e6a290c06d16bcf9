/*
 * A WebView placed inside a scrolling parent that decides, when a touch goes down, whether the
 * parent may take over the gesture, based on how far down the finger lands.
 */
package com.brirarix.reader.ui.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import com.xiaomi.push.AppHelpers

class BottomSheetWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // super is still called for its side effects, but its result is ignored.
        super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Below the top 56dp the web view keeps the gesture; above it the parent may take it
                if (ev.y > AppHelpers.dpToPx(56)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

        }
        // Returning true makes this view intercept every event meant for its own children.
        return true

    }
}
