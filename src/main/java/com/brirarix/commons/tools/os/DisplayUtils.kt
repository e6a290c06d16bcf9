package com.brirarix.commons.tools.os

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import androidx.annotation.DimenRes

/** Sizes of the screen, the status bar and dimension resources, in pixels. */
object DisplayUtils {

    @JvmStatic
    fun dimenToPixels(context: Context, @DimenRes id: Int): Int =
        context.resources.getDimensionPixelSize(id)

    /** The status bar height from the system dimension, 0 when the system has none. */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenSize(context: Context): ScreenSize =
        ScreenSize(context, context.resources.displayMetrics)

    /** The screen of [context] in pixels, with the metrics it was read from. */
    class ScreenSize(val context: Context, val metrics: DisplayMetrics) {
        val width: Int get() = metrics.widthPixels
        val height: Int get() = metrics.heightPixels
    }
}
