/*
 * Dispatches clicks from SettingSleepTipDialogFragment, which wires types 0 through 5 to its
 * toolbar, close view and four option rows.
 */
package com.brirarix.reader.ui.setting.dialog

import android.view.View

class SettingSleepTipClickListener(
    val owner: SettingSleepTipDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {
                owner.dismissAllowingStateLoss()
            }

            1 -> {
                owner.dismissAllowingStateLoss()
            }

            // Types 2 to 4 and the else branch pass type minus 2, that is 0 to 3, to
            // dismissWithResult, which posts it and closes the sheet.
            2 -> {
                owner.dismissWithResult(0)
            }

            3 -> {
                owner.dismissWithResult(1)
            }

            4 -> {
                owner.dismissWithResult(2)
            }

            else -> {
                owner.dismissWithResult(3)
            }

        }
    }
}
