/*
 * Keeps the nickname screen's clear button visible only while the field holds non-blank text. It
 * rechecks the text after every edit.
 */
package com.brirarix.reader.ui.profile

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

internal class ProfileNameTextWatcher(
    private val fragment: ProfileNameInputFragment
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Whitespace-only input trims to empty, so the button stays hidden.
        val text = editable?.trim()?.toString() ?: ""
        fragment.binding.apply {
            btnClearText.isVisible = text.isNotEmpty()
        }
    }
}
