/*
 * Handles clicks in the bind phone layout. Action 0 empties the phone field. Any other action
 * flips the component's isRequesting flag and sets the privacy checkbox's activated state to the
 * new value.
 */
package com.brirarix.reader.ui.setting.component

import android.view.View

class BindPhoneClickListener(
    private val component: BindPhoneLayoutComponent,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                component.binding.editTextPhone.setText("")
            }

            else -> {
                ((!component.isRequesting).apply {
                    component.binding.privacyCheckbox.isActivated = this
                    component.isRequesting = this
                })
            }
        }
    }

}
