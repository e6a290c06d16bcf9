/*
 * Closes the LogoutDialog on a click; any type other than 0 first sets an empty fragment result,
 * so the listener can act on it.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class LogoutClickListener(val owner: LogoutDialog, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {

                owner.dismissAllowingStateLoss()
            }

            else -> {

                // Nothing is put in the Bundle; a listener registered on "LogoutDialog.key" reacts
                // to its arrival alone.
                owner.setFragmentResult(
                    "LogoutDialog.key",
                    Bundle()
                )
                owner.dismissAllowingStateLoss()

            }
        }
    }
}
