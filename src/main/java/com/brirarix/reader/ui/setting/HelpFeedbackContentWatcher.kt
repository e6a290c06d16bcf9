/*
 * Re-evaluates HelpFeedbackFragment's submit state after every change to the feedback text, so the
 * button follows the content as the user types.
 */
package com.brirarix.reader.ui.setting

import android.text.Editable
import android.text.TextWatcher

class HelpFeedbackContentWatcher(private val fragment: HelpFeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitState()
    }
}
