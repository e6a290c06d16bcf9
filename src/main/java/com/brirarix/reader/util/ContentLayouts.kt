package com.brirarix.reader.util

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** Lets the text view take the height its text needs. */
fun TextView.fitContent() {
    val params = layoutParams ?: return
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams = params
}

/** Centres the frame's children. */
fun FrameLayout.centerContent() {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        val params = child.layoutParams as? FrameLayout.LayoutParams ?: continue
        params.gravity = Gravity.CENTER
        child.layoutParams = params
    }
}
