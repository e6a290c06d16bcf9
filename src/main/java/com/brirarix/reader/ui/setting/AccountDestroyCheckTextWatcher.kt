/*
 * Asks AccountDestroyCheckFragment to recompute its submit state after every edit of the watched
 * text, including programmatic ones. The before and during callbacks do nothing.
 */
package com.brirarix.reader.ui.setting

import android.text.Editable
import android.text.TextWatcher

class AccountDestroyCheckTextWatcher(
    private val fragment: AccountDestroyCheckFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
    }
}
