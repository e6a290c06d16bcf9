/*
 * A Robolectric test of LandingPrivateRuleDialog's result contract on a bare FragmentActivity. A
 * listener on the dialog's result key collects each bundle_type it receives. The test shows a
 * dialog with type "wechat" and cancels it, then shows a dialog with type "login" and confirms it.
 * Only "login" may arrive.
 */
package com.brirarix.reader.ui.login

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brirarix.reader.ui.login.dialog.LandingPrivateRuleDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LandingPrivateRuleDialogTest {

    /**
     * Login without the ticked agreement asks through this dialog: confirming hands the login type
     * back to the screen, cancelling hands nothing back.
     */
    @Test
    fun confirmHandsBackTheLoginTypeAndCancelNothing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val manager = activity.supportFragmentManager
        val types = mutableListOf<String?>()
        // The listener is tied to the activity's lifecycle, and the activity stays started until
        // the controller is destroyed.
        manager.setFragmentResultListener("LandingPrivateRuleDialog.key", activity) { _, result ->
            types += result.getString("bundle_type")
        }

        val cancelled = LandingPrivateRuleDialog.newInstance("wechat")
        cancelled.show(manager, "cancelled")
        // Runs the show transaction now, so the dialog's binding exists before the click.
        manager.executePendingTransactions()
        cancelled.binding.cancelView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val confirmed = LandingPrivateRuleDialog.newInstance("login")
        confirmed.show(manager, "confirmed")
        manager.executePendingTransactions()
        confirmed.binding.confirmView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        controller.pause().stop().destroy()

        // A cancel that still set a result, even without a type, would add a null here and fail.
        assertEquals(listOf<String?>("login"), types)
    }
}
