/*
 * Handles clicks on the account-deletion screen by index: 0 goes back, 1 shows the tip dialog, and
 * any other index toggles agreement.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.reader.ui.setting.dialog.AccountDestoryTipDialog
import image.ImageLoader

class AccountDestroyClickListener(private val fragment: AccountDestoryFragment, private val index:Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                ImageLoader.showDialog(AccountDestoryTipDialog(), AccountDestoryTipDialog::class.java, fragment.parentFragmentManager, false)
            }
            else -> {
                // The flipped flag drives both views, so the checkbox and the done button stay in
                // step; for example, false becomes true, which activates the checkbox and enables
                // done.
                val agreed = !fragment.agreed
                fragment.binding.privacyCheckbox.isActivated = agreed
                fragment.agreed = agreed
                fragment.binding.doneView.isEnabled = fragment.agreed
            }
        }
    }
}
