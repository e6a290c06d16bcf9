/*
 * Specialises BaseDialogFragment for text input. The config is built with isInputMode set and the
 * window resizes for the soft keyboard. The status bar is made transparent, with a flag derived
 * from night mode, and a non-floating theme is used. All these hooks are final.
 */
package com.brirarix.reader.ui.base

import android.app.Dialog
import android.graphics.Color
import android.view.Window
import android.view.WindowManager
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.xiaomi.push.AppHelpers

abstract class InputDialogFragment : BaseDialogFragment() {

    final override fun createDialogConfig(): BaseDialog.DialogConfig {
        return BaseDialog.DialogConfig().also {
            it.isInputMode = true
        }
    }

    final override fun onDialogCreated(dialog: Dialog) {
        dialog.window?.also {
            StatusBarUtil.setStatusBar(
                it,
                Color.TRANSPARENT,
                !AppHelpers.isNightMode(resources),
                11
            )
        }
    }

    final override fun onWindowCreated(window: Window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    final override fun getTheme(): Int {
        return R.style.theme_dialog_not_floating
    }
}
