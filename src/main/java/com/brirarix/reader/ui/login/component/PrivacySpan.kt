package com.brirarix.reader.ui.login.component

import android.view.View
import ui.span.ColorClickableSpan

class PrivacySpan(
    private val component: LoginLayoutComponent,
    textColor: Int
) : ColorClickableSpan(textColor) {

    /**
     * Forwards a tap on the privacy link to the component's callback.onAgreementClick.
     */
    override fun onWidgetClick(widget: View) {
        component.callback.onAgreementClick()
    }
}
