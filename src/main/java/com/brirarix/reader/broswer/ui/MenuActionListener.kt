/*
 * Handles the two buttons of the reader's exit dialog: both close the reader, and only the left
 * one first marks the exit as confirmed on the activity.
 */
package com.brirarix.reader.broswer.ui

import android.view.View
import ui.exit.ExitDialog
import ui.exit.ExitDialogData

class MenuActionListener(val activity: BookReaderActivity) :
    ExitDialog.ExitDialogListener {
    override fun onLeftClick(view: View, data: ExitDialogData) {
        activity.exitConfirmed = true
        activity.exitActivity()
    }

    override fun onRightClick(view: View, data: ExitDialogData) {
        activity.exitActivity()
    }
}
