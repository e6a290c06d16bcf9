/*
 * Shows the account-unbind prompt in a dialog fragment with the default dialog config. Its cancel
 * and confirm taps are passed to AccountUnbindClickListener, together with this dialog and a
 * button tag.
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
 * 解绑账号提示弹窗
 */
class AccountUnbindDialog : BaseDialogFragment(R.layout.dialog_account_unbind) {

    /**
     * Binds the view that was inflated from R.layout.dialog_account_unbind.
     */
    private val binding by viewBinding(DialogLogoutBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets this fragment, and the tag is 0 for cancel and 1 for confirm.
        binding.cancelView.setOnClickListener(AccountUnbindClickListener(this, 0))
        binding.confirmView.setOnClickListener(AccountUnbindClickListener(this, 1))
    }
}
