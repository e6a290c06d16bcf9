package com.brirarix.commons.tools.os

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Colours the status bar and picks light or dark status bar icons. */
object StatusBarUtil {

    /** Flag bit: the content draws behind the status bar. */
    const val FLAG_BEHIND_STATUS_BAR = 1

    /** Flag bit: the content draws behind the navigation bar. */
    const val FLAG_BEHIND_NAVIGATION_BAR = 2

    /** Flag bit: the navigation bar takes the colour too. */
    const val FLAG_COLOR_NAVIGATION_BAR = 4

    /**
     * Sets [color] on the status bar and dark icons when [lightStatusBar] (a light background).
     * [flags] combines the FLAG_ bits; the content goes edge to edge when it draws behind a bar.
     */
    @JvmStatic
    @JvmOverloads
    fun setStatusBar(window: Window, color: Int = Color.TRANSPARENT, lightStatusBar: Boolean = true, flags: Int = 11) {
        val edgeToEdge = flags and (FLAG_BEHIND_STATUS_BAR or FLAG_BEHIND_NAVIGATION_BAR) != 0
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
        window.statusBarColor = color
        if (flags and FLAG_COLOR_NAVIGATION_BAR != 0) {
            window.navigationBarColor = color
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
