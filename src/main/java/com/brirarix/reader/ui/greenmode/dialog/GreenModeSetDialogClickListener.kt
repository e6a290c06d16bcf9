/*
 * Handles both dialog buttons with a single listener class that branches on the type given at
 * construction.
 */
package com.brirarix.reader.ui.greenmode.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

/**
 * @param type 0：取消，其他：确认开启
 */
internal class GreenModeSetDialogClickListener(
    private val dialog: GreenModeSetDialog,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                val result = Bundle().apply {
                    putBoolean("is_open", true)
                }
                // Listeners for the key GreenModeSetDialog.key receive is_open = true; cancel
                // sends no result, so callers only ever hear about confirmation.
                dialog.setFragmentResult(
                    "GreenModeSetDialog.key", result
                )
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
