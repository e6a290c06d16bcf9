package com.huawei.hms.activity

import android.os.Build
import android.view.WindowManager

/** The reader's window helper: lets the content reach into a display cutout at the short edges. */
object DisplayCutoutHelper {
    @JvmStatic
    fun useShortEdgesCutoutMode(attributes: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
