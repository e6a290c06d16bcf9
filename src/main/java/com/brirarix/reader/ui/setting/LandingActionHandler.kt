/*
 * Implements the bind-phone component's callbacks for BindPhoneChangeFragment. The two agreement
 * links each open a web page activity. A successful bind posts an account event and closes the
 * activity. An unchecked agreement shows the privacy rule dialog on the fragment's parent fragment
 * manager.
 */
package com.brirarix.reader.ui.setting

import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.ui.login.dialog.LandingPrivateRuleDialog
import com.brirarix.reader.ui.setting.component.BindPhoneLayoutComponent
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import image.ImageLoader

class LandingActionHandler(
    private val fragment: BindPhoneChangeFragment
) : BindPhoneLayoutComponent.BindPhoneCallback {

    override fun onUserAgreementClick() {
        SimpleWebViewActivity.startActivity(
            fragment.requireContext(),
            "http://legal.example/agreements/privacy.html"
        )
    }

    override fun onPrivacyPolicyClick() {
        SimpleWebViewActivity.startActivity(
            fragment.requireContext(),
            "http://legal.example/agreements/user.html"
        )
    }

    override fun onBindSuccess() {
        BriraRixEvents.Account.post()
        fragment.requireActivity().finish()
    }

    /**
     * The fragment listens on that same parent manager for the dialog's result and passes it back
     * to the component.
     */
    override fun onAgreementUnchecked() {
        ImageLoader.showDialog(
            LandingPrivateRuleDialog.newInstance("bind"),
            LandingPrivateRuleDialog::class.java,
            fragment.parentFragmentManager,
            false
        )
    }
}
