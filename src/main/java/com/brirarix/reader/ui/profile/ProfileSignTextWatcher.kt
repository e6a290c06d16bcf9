/*
 * Updates the signature screen's feedback after every edit. It shows the character count, turns
 * the count red above 160 characters, and turns the line tip red above 6 line breaks. It also
 * enables the save button whenever any text is present.
 */
package com.brirarix.reader.ui.profile

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.brirarix.bigger.R

internal class ProfileSignTextWatcher(private val fragment: ProfileSignInputFragment) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable.toString()
        fragment.binding.apply {
            // The count is untrimmed, so spaces and line breaks count toward the total.
            countView.text = "${text.length}"
            val textCount = text.length
            val color = ContextCompat.getColor(
                fragment.requireContext(),
                if (textCount > 160) {
                    R.color.error_daynight
                } else {
                    R.color.theme_text_60
                }
            )
            countView.setTextColor(color)
            // number of line breaks in the entered text
            val lineNumber = text.count { it == '\n' }
            lineTipView.setTextColor(
                ContextCompat.getColor(
                    lineTipView.context,
                    if (lineNumber > 6) {
                        R.color.error_daynight
                    } else {
                        R.color.theme_text_60
                    }
                )
            )
            // Whether save is enabled depends only on emptiness, not on the 160-character or
            // line-break thresholds shown above.
            saveView.isEnabled = text.isNotEmpty()
        }
    }
}
