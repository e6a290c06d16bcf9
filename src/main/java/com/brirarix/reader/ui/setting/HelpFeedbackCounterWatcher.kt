/*
 * Shows the feedback length out of 200, then refreshes the submit state.
 */
package com.brirarix.reader.ui.setting

import android.text.Editable
import android.text.TextWatcher

class HelpFeedbackCounterWatcher(private val fragment: HelpFeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Counts trimmed text, so "  ab " shows 2/200 and null shows 0/200; nothing here stops
        // input past 200.
        fragment.binding.tvCount.text = "${(s?.trim()?.length ?: 0)}/200"
        fragment.updateSubmitState()
    }
}
