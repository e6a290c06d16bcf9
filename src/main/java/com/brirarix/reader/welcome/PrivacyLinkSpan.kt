/*
 * Colored clickable span that always opens the privacy agreement page, the same page as
 * AgreementLinkSpan with linkType 0, in SimpleWebViewActivity from the fragment's activity.
 */
package com.brirarix.reader.welcome

import android.view.View
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import ui.span.ColorClickableSpan

class PrivacyLinkSpan(
    private val fragment: WelcomePrivacyFragment,
    linkColor: Int
) : ColorClickableSpan(linkColor) {
    override fun onWidgetClick(widget: View) {
        SimpleWebViewActivity.startActivity(
            fragment.requireActivity(),
            "http://web.example/agreements/privacy.html"
        )
    }
}
