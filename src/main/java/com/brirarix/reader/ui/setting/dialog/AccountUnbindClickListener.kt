/*
 * Closes the AccountUnbindDialog on a click; every type except 0 first sends an empty result under
 * "AccountUnbindDialog.key".
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult

class AccountUnbindClickListener(val owner: AccountUnbindDialog, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            0 -> {

                owner.dismissAllowingStateLoss()
            }

            else -> {

                // Only the key carries meaning here, because no values go into the Bundle, and the
                // result is set before the dismiss call.
                owner.setFragmentResult(
                    "AccountUnbindDialog.key",
                    Bundle()
                )
                owner.dismissAllowingStateLoss()

            }
        }
    }
}
