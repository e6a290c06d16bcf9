/*
 * Shows a consent dialog whose text links to the user agreement and privacy policy pages, and
 * reports confirmation to its caller as a fragment result. newInstance stores a type string in the
 * arguments. onViewCreated reads that string back, builds the linked text from two clickable spans
 * and wires up the buttons. Confirm sends the type back and dismisses the dialog, while cancel
 * only dismisses it.
 */
package com.brirarix.reader.ui.login.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogLandingPrivateRuleBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import com.brirarix.commons.tools.os.viewBinding
import ui.span.ColorClickableSpan

class LandingPrivateRuleDialog :
    BaseDialogFragment(R.layout.dialog_landing_private_rule) {

    companion object {
        fun newInstance(type: String) =
            LandingPrivateRuleDialog().apply {
                arguments = Bundle().apply {
                    putString("bundle_type", type)
                }
            }
    }

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    val binding by viewBinding(DialogLandingPrivateRuleBinding::bind)

    /**
     * Opens the user agreement page in the in-app web activity. It uses requireContext, which
     * throws if the dialog is no longer attached when the link is tapped.
     */
    class UserAgreementSpan(
        private val dialog: LandingPrivateRuleDialog,
        textColor: Int
    ) : ColorClickableSpan(textColor) {

        override fun onWidgetClick(widget: View) {
            val ctx = dialog.requireContext()
            SimpleWebViewActivity.startActivity(ctx, "http://web.example/agreements/user.html")
        }
    }

    /**
     * Works like UserAgreementSpan but opens the privacy policy page.
     */
    class PrivacyPolicySpan(
        private val dialog: LandingPrivateRuleDialog,
        textColor: Int
    ) : ColorClickableSpan(textColor) {

        override fun onWidgetClick(widget: View) {
            val ctx = dialog.requireContext()
            SimpleWebViewActivity.startActivity(ctx, "http://web.example/agreements/privacy.html")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle_type argument reads as an empty string rather than null, so the result
        // bundle always carries a String.
        val type = requireArguments().getString("bundle_type").orEmpty()
        binding.titleView.apply {
            // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides
            // the tint that would otherwise flash over a tapped link.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.titleView.text = buildSpannedString {
            append("请阅读并同意")
            val color0 = ContextCompat.getColor(binding.titleView.context, R.color.accent1_daynight)
            inSpans(UserAgreementSpan(this@LandingPrivateRuleDialog, color0)) {
                append("《用户协议》")
            }
            append("和")
            val color = ContextCompat.getColor(binding.titleView.context, R.color.accent1_daynight)
            inSpans(PrivacyPolicySpan(this@LandingPrivateRuleDialog, color)) {
                append("《隐私政策》")
            }
            append("后即可登录")
        }
        binding.cancelView.setOnClickListener {
            // Cancel dismisses with no result, so the caller can tell it apart from a confirm.
            dismiss()
        }
        binding.confirmView.setOnClickListener {
            // The type given to newInstance is returned under the same bundle_type key, so a
            // listener on this result key can tell one request from another.
            setFragmentResult("LandingPrivateRuleDialog.key", bundleOf("bundle_type" to type))
            dismiss()
        }
    }

}
