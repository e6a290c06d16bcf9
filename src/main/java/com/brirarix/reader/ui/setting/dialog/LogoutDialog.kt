/*
 * Shows the log-out confirmation in a dialog fragment with the default dialog config. Its cancel
 * and confirm taps go to LogoutClickListener, which gets this dialog and a tag of 0 or 1.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogLogoutBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

/**
 * 退出登录弹窗
 */
class LogoutDialog : BaseDialogFragment(R.layout.dialog_logout) {

    private val binding by viewBinding(DialogLogoutBinding::bind)

    /**
     * An empty DialogConfig keeps whatever BaseDialog uses as defaults.
     */
    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tag is 0 for cancel and 1 for confirm.
        binding.cancelView.setOnClickListener(LogoutClickListener(this, 0))
        binding.confirmView.setOnClickListener(LogoutClickListener(this, 1))
    }
}
