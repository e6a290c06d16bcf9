package android.support.v4.media.session

import android.os.Build
import android.view.Window

/** The reader's window helper: no contrast scrim behind the transparent navigation bar. */
object NavigationBarContrastHelper {
    @JvmStatic
    fun disableNavigationBarContrast(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }
}
