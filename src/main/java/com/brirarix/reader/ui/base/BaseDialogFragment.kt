/*
 * Provides an abstract dialog fragment base that builds a BaseDialog configured by the subclass's
 * createDialogConfig. During the dialog's onCreate it first passes the window to onWindowCreated,
 * then the dialog to onDialogCreated, so window-level settings come before dialog-level ones. As
 * in the bottom-sheet base, dismissCount is reset on each show and incremented on each dismiss.
 */
package com.brirarix.reader.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.brirarix.bigger.R

abstract class BaseDialogFragment : AppCompatDialogFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    // dismiss 的调用次数，每次 show 时清零
    var dismissCount = 0

    override fun getTheme(): Int {
        return R.style.theme_dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BaseDialog(requireContext(), theme) {

            /**
             * Forwards BaseDialog's config request to the abstract createDialogConfig, so each
             * subclass supplies its own configuration.
             */
            override fun createConfig(): BaseDialog.DialogConfig {
                return createDialogConfig()
            }

            final override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    onWindowCreated(this)
                }
                onDialogCreated(this)
            }

            final override fun show() {
                dismissCount = 0
                super.show()
            }

            final override fun dismiss() {
                if(dismissCount == 0) {
                    this@BaseDialogFragment.javaClass
                }
                dismissCount++
                super.dismiss()
            }
        }
    }

    open fun onWindowCreated(window: Window) {
    }

    abstract fun createDialogConfig(): BaseDialog.DialogConfig

    open fun onDialogCreated(dialog: Dialog) {
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
