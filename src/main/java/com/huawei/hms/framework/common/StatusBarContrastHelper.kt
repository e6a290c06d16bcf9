package com.huawei.hms.framework.common

import android.os.Build
import android.view.Window

/** The reader's window helper: no contrast scrim behind the transparent status bar. */
object StatusBarContrastHelper {
    @JvmStatic
    fun disableStatusBarContrast(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
        }
    }
}
