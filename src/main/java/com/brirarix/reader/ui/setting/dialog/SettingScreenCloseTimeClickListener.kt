/*
 * Chooses what a click on the screen-close-time dialog does from its type: 0 and 1 only dismiss,
 * and higher choices go through the dialog's dismissWithResult.
 */
package com.brirarix.reader.ui.setting.dialog

import android.view.View

class SettingScreenCloseTimeClickListener(
    val owner: SettingScreenCloseTimeDialogFragment,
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

            // The index passed is type minus 2, so type 3 gives 1; any type of 5 or more, or below
            // 0, gives 3.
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
