/*
 * Shows an app-update prompt as a dialog. The close button dismisses it, and the update button is
 * handled by the book library's click listener under tag 6. The body text is set in code, not
 * taken from the layout.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentAppUpdateDialogBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.reader.ui.booklibrary.adapter.BookLibraryClickListener
import com.brirarix.commons.tools.os.viewBinding

class AppUpdateDialogFragment : BaseDialogFragment(R.layout.fragment_app_update_dialog) {

    private val binding by viewBinding(FragmentAppUpdateDialogBinding::bind)

    /**
     * Because getTheme is overridden, the DialogFragment builds its dialog with
     * R.style.theme_dialog instead of the default theme.
     */
    override fun getTheme(): Int  = R.style.theme_dialog

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            // Allowing state loss avoids an exception when the tap comes after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        // Tag 6 picks this button's case inside the shared BookLibraryClickListener.
        binding.updateView.setOnClickListener(BookLibraryClickListener(6))
        // The text is a fixed two-item numbered list with its lines joined by a newline.
        binding.contentView.text =
            "1、用于识别设备，进行信息推送和安全保障等功能;\n" +
                    "2、优化体验；"
    }

}
