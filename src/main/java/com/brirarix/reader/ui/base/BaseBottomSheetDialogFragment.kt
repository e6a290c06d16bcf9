/*
 * Supplies a bottom-sheet dialog fragment base whose dialog is always built here, since
 * onCreateDialog is final. The anonymous BottomSheetDialog resets the fragment's dismissCount on
 * each show and increments it on each dismiss. Once the dialog's own onCreate has run, it calls
 * onDialogCreated, so subclasses customise the dialog through that hook rather than by replacing
 * dialog creation.
 */
package com.brirarix.reader.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brirarix.bigger.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    // dismiss 的调用次数，每次 show 时清零
    var dismissCount = 0

    override fun getTheme(): Int {
        return R.style.theme_bottom_sheet_dialog
    }

    /**
     * Empty hook for subclasses, called from the dialog's onCreate only after super.onCreate has
     * finished.
     */
    open fun onDialogCreated(dialog: BottomSheetDialog) {
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            final override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    this@BaseBottomSheetDialogFragment.javaClass
                }
                onDialogCreated(this)
            }

            final override fun show() {
                dismissCount = 0
                super.show()
            }

            final override fun dismiss() {
                if(dismissCount == 0) {
                    this@BaseBottomSheetDialogFragment.javaClass
                }
                dismissCount++
                super.dismiss()
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
