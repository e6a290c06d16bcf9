/*
 * Asks the component to re-evaluate the login button's state once each text edit finishes; the
 * before-change and on-change callbacks do nothing.
 */
package com.brirarix.reader.ui.login.component

import android.text.Editable
import android.text.TextWatcher

class ErrorResetWatcher(
    private val component: LoginLayoutComponent
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //ignore
    }

    override fun afterTextChanged(s: Editable?) {
        component.updateLoginButtonState()
    }
}
