package com.brirarix.reader.ui.login.component

import android.view.View
import ui.span.ColorClickableSpan

class AgreementSpan(
    private val component: LoginLayoutComponent,
    textColor: Int
) : ColorClickableSpan(textColor) {

    /**
     * Forwards a tap on the agreement link to the component's callback.onClose.
     */
    override fun onWidgetClick(widget: View) {
        component.callback.onClose()
    }
}
