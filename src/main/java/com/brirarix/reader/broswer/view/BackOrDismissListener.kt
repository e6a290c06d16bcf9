/*
 * Click listener that goes back from an Activity when type is 0 or 1, and otherwise dismisses an
 * AlertDialog; the target must match that type or the cast throws.
 */
package com.brirarix.reader.broswer.view

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

class BackOrDismissListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (target as Activity).onBackPressed()
            1 -> (target as Activity).onBackPressed()
            else -> (target as AlertDialog).dismiss()
        }
    }
}
