/*
 * Closes the AccountDestoryTipDialog on a click; for any type other than 0, it first reports the
 * click as a fragment result.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class AccountDestroyTipClickListener(val owner: AccountDestoryTipDialog, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {

                owner.dismissAllowingStateLoss()
            }

            else -> {

                // The Bundle is empty, so a listener on this key learns only that the confirming
                // click happened.
                owner.setFragmentResult(
                    "AccountDestoryTipDialog.key",
                    Bundle()
                )
                owner.dismissAllowingStateLoss()

            }
        }
    }
}
