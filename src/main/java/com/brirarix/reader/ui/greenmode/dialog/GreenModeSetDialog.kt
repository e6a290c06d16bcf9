/*
 * Shows the green-mode confirmation dialog from the dialog_green_mode_set layout. Both buttons
 * share one click-listener class: cancel only dismisses, while confirm posts a fragment result and
 * then dismisses.
 */
package com.brirarix.reader.ui.greenmode.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogGreenModeSetBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class GreenModeSetDialog : BaseDialogFragment(R.layout.dialog_green_mode_set) {

    private val binding by viewBinding(DialogGreenModeSetBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig {
        return BaseDialog.DialogConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 0 means cancel; any other value, such as 1 on the confirm view, turns green mode
        // on.
        binding.cancelView.setOnClickListener(GreenModeSetDialogClickListener(this, 0))
        binding.confirmView.setOnClickListener(GreenModeSetDialogClickListener(this, 1))
    }
}
