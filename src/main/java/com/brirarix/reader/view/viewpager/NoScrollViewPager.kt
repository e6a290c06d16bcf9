/*
 * A ViewPager whose swipe paging stays off unless scrollEnabled is set, either directly or through
 * setScroll. While it is off, the pager never intercepts touches from its children, and it
 * consumes any touch that reaches it, so pages cannot be dragged.
 */
package com.brirarix.reader.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    ViewPager(context, attrs) {

    @JvmField
    var scrollEnabled = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            // Returning true claims the gesture here, so it is neither paged nor handed on to
            // parent views.
            true
        }
    }

    fun setScroll(scroll: Boolean) {
        scrollEnabled = scroll
    }
}
