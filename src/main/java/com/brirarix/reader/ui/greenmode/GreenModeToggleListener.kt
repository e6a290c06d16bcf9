/*
 * Handles taps on the green mode done button. A user who is not logged in is sent to
 * LoginActivity. For a logged-in user, green mode is either turned off at once or
 * GreenModeSetDialog is shown to turn it on, depending on the flag fixed when the listener was
 * built.
 */
package com.brirarix.reader.ui.greenmode

import android.view.View
import account.UserSession
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.greenmode.dialog.GreenModeSetDialog
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.brirarix.reader.ui.login.LoginActivity
import image.ImageLoader

class GreenModeToggleListener(
    private val fragment: GreenModeFragment,
    private val greenModeEnabled: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startActivity(fragment.requireContext())
        } else {
            if (greenModeEnabled) {
                // Turning off writes false straight to KvStore and then opens
                // HomeContainerActivity; the other branch writes nothing here and leaves that to
                // the dialog.
                KvStore.putBoolean(MMKVConstant.KEY_GREEN_MODE, false)
                HomeContainerActivity.startActivity(fragment.requireActivity(), null)
            } else {
                ImageLoader.showDialog(
                    GreenModeSetDialog(),
                    GreenModeSetDialog::class.java,
                    fragment.parentFragmentManager,
                    allowStateLoss = false
                )
            }
        }
    }
}
