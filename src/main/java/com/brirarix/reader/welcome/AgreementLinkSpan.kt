/*
 * Colored clickable span that opens an agreement page in SimpleWebViewActivity from the fragment's
 * activity; linkType 0 opens the privacy page, 1 opens the user page, and any other value makes
 * the click do nothing.
 */
package com.brirarix.reader.welcome

import android.view.View
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import ui.span.ColorClickableSpan

class AgreementLinkSpan(
    private val linkType: Int,
    private val fragment: WelcomePrivacyFragment,
    linkColor: Int
) : ColorClickableSpan(linkColor) {
    override fun onWidgetClick(widget: View) {
        val url = when (linkType) {
            0 -> "http://web.example/agreements/privacy.html"
            1 -> "http://web.example/agreements/user.html"
            else -> return
        }
        SimpleWebViewActivity.startActivity(
            fragment.requireActivity(),
            url
        )
    }
}
