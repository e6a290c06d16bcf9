/*
 * A clickable colored text span that opens the account-deletion notice page in
 * SimpleWebViewActivity. It uses the hosting fragment's context, so the fragment must still be
 * attached.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import ui.span.ColorClickableSpan

class AccountDestroyAgreementSpan(
    private val fragment: AccountDestoryFragment,
    color: Int,
) : ColorClickableSpan(color) {

    override fun onWidgetClick(widget: View) {
        SimpleWebViewActivity.startActivity(
            context = fragment.requireContext(),
            url = "https://h5.app.example/sign-out-message"
        )
    }
}
