/*
 * Robolectric tests of LoginLayoutComponent bound to an inflated phone login layout, with no
 * activity logic. Each test builds a plain AppCompatActivity, inflates the binding, and passes it
 * to initViews together with a callback that does nothing. It then edits the text fields and reads
 * back the text and the login button state. The first test covers grouping and when login is
 * enabled; the second covers typing at the cursor and backspace.
 */
package com.brirarix.reader.ui.login

import androidx.appcompat.app.AppCompatActivity
import com.brirarix.reader.databinding.IncludePhoneLoginLayoutBinding
import com.brirarix.reader.ui.login.component.LoginLayoutComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginLayoutComponentTest {

    /**
     * Phone login: the number is grouped as it is typed, and login opens only for a whole mobile
     * number with a code; a short number keeps it shut.
     */
    @Test
    fun loginOpensOnlyForAWholeNumberWithACode() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val binding = IncludePhoneLoginLayoutBinding.inflate(activity.layoutInflater)
        // The callbacks are empty because only the views' text and enabled state are checked.
        val component = LoginLayoutComponent(object : LoginLayoutComponent.LoginLayoutCallback {
            override fun onLoginSuccess() {}
            override fun onAgreementClick() {}
            override fun onAgreementRequired() {}
            override fun onClose() {}
        })
        // initViews connects the component to the binding's views; the edits below depend on this
        // having run first.
        component.initViews(binding, activity)

        binding.editTextPhone.setText("13800138000")
        val grouped = binding.editTextPhone.text.toString()
        // A whole number without a code still leaves login disabled.
        assertFalse(binding.loginView.isEnabled)
        binding.editTextCode.setText("1234")
        assertTrue(binding.loginView.isEnabled)
        // Ten digits, one short of the full number, disables login again even with the code
        // present.
        binding.editTextPhone.setText("1380013800")
        val shortEnabled = binding.loginView.isEnabled

        controller.pause().stop().destroy()

        assertEquals("13800138000", grouped.replace(" ", ""))
        // Stripping the spaces gives back the digits typed, and at least one grouping space must
        // have been inserted.
        assertTrue(grouped.contains(' '))
        assertFalse(shortEnabled)
    }

    /** Digits typed one by one at the cursor stay in order, and backspace at the end of four digits erases the fourth. */
    @Test
    fun typedDigitsKeepTheirOrderAndBackspaceErases() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val binding = IncludePhoneLoginLayoutBinding.inflate(activity.layoutInflater)
        LoginLayoutComponent(object : LoginLayoutComponent.LoginLayoutCallback {
            override fun onLoginSuccess() {}
            override fun onAgreementClick() {}
            override fun onAgreementRequired() {}
            override fun onClose() {}
        }).initViews(binding, activity)
        val phone = binding.editTextPhone

        "13800138000".forEach { phone.text!!.insert(phone.selectionEnd.coerceAtLeast(0), it.toString()) }
        val typed = phone.text.toString()
        phone.setText("1234")
        // Deletes the last character, as backspace would; the expected "123" means no grouping
        // space is left behind once the fourth digit goes.
        phone.text!!.delete(phone.length() - 1, phone.length())
        val erased = phone.text.toString()

        controller.pause().stop().destroy()

        assertEquals("13800138000", typed.replace(" ", ""))
        assertEquals("123", erased)
    }
}
