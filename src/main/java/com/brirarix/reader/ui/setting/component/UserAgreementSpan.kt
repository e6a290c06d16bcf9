/*
 * A clickable colored span in the bind phone text that sends a tap to the listener's user
 * agreement handler.
 */
package com.brirarix.reader.ui.setting.component

import android.view.View
import ui.span.ColorClickableSpan

class UserAgreementSpan(
    private val component: BindPhoneLayoutComponent,
    color: Int
) : ColorClickableSpan(color) {
    override fun onWidgetClick(widget: View) {
        component.listener.onUserAgreementClick()
    }

}
