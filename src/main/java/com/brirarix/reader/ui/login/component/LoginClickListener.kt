/*
 * Handles two kinds of taps on the login form, chosen by the action code passed in. Code 0 toggles
 * the component's submitting flag and mirrors it onto the privacy checkbox's activated state, and
 * any other code clears the phone field.
 */
package com.brirarix.reader.ui.login.component

import android.view.View

class LoginClickListener : View.OnClickListener {

    constructor(component: LoginLayoutComponent, action: Int) {
        this.component = component
        this.action = action
    }

    private val component: LoginLayoutComponent
    private val action: Int

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val checked = !component.submitting
                component.mBinding!!.privacyCheckbox.isActivated = checked
                component.submitting = checked
            }

            else -> {
                component.mBinding!!.editTextPhone.setText("")
            }
        }
    }

}
