/*
 * Click listener for the welcome privacy screen, where a fixed action code set at construction
 * decides the response to a click. Depending on the action, it records a disagreement timestamp,
 * records a confirmation and starts app setup, or swaps the alert view stub for the denied view
 * stub. It writes to KvStore, toggles the fragment's binding stubs and hands off to the fragment's
 * view model to enter the splash.
 */
package com.brirarix.reader.welcome

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.brirarix.reader.KMApplication
import com.brirarix.reader.mmkv.MMKVConstant
import app.prefs.KvStore

class PrivacyClickListener(
    private val fragment: WelcomePrivacyFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: privacy disagreed, 2: show the denied notice, anything else: privacy confirmed
        when (action) {
            0 -> {
                // Stores the disagreement time in milliseconds; unlike the confirm branches, the
                // alert stub stays as it is and no confirm version is written.
                KvStore.putLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, System.currentTimeMillis())
                fragment.viewModel.enterSplash()
            }

            // Action 1 runs exactly the same steps, in the same order, as the else branch.
            1 -> {
                fragment.binding.appPrivacyAlertViewstub.isGone = true
                KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
                KMApplication.getInstance().initIfPrivacyConfirmed()
                fragment.viewModel.enterSplash()
            }

            2 -> {
                fragment.binding.appPrivacyAlertViewstub.isGone = true
                // This branch is the only one that does not call enterSplash, so the fragment
                // remains showing the denied stub.
                fragment.binding.appPrivacyDeniedViewstub.isVisible = true
            }

            else -> {
                fragment.binding.appPrivacyAlertViewstub.isGone = true
                KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
                KMApplication.getInstance().initIfPrivacyConfirmed()
                fragment.viewModel.enterSplash()
            }
        }
    }
}
