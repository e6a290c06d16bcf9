/*
 * Shows a dialog that cannot be cancelled, with one text field prefilled from the "bundle_text"
 * argument and with submit and close buttons. Each button gets its own FindBookInputClickListener,
 * mode 0 for submit and mode 1 for close. That listener reads the field through the public binding
 * and decides whether to dismiss. Because back and outside touches are disabled, those two buttons
 * are the only way the user can leave the dialog.
 */
package com.brirarix.reader.ui.search.result.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogFindBookInputBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class FindBookInputDialogFragment : BaseDialogFragment(R.layout.dialog_find_book_input) {

    companion object

    val binding: DialogFindBookInputBinding by viewBinding(DialogFindBookInputBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig {
        return BaseDialog.DialogConfig()
    }

    override fun getTheme(): Int {
        return R.style.theme_dialog
    }

    /**
     * Adjust-resize lets the window shrink when the keyboard opens, so the field and buttons stay
     * on screen.
     */
    override fun onWindowCreated(window: Window) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false
        // requireArguments throws if the fragment was created without arguments; only a missing
        // key falls back to an empty field.
        val text: String = requireArguments().getString("bundle_text") ?: ""

        binding.editTextNameView.apply {
            requestFocus()
            setText(text)
            // Putting the cursor after the prefilled text lets the user keep typing at its end.
            setSelection(text.length)
        }

        binding.submitView.setOnClickListener(FindBookInputClickListener(this, 0))
        binding.closeView.setOnClickListener(FindBookInputClickListener(this, 1))
    }

}
