/*
 * Shows the account-deletion tip in a dialog fragment with the default dialog config. Its cancel
 * and confirm taps both go to AccountDestroyTipClickListener, which is given this dialog and a
 * numeric tag for the button.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.DialogAccountDestoryBinding
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.commons.tools.os.viewBinding

/**
 * 注销账号提示弹窗
 */
class AccountDestoryTipDialog:BaseDialogFragment(R.layout.dialog_account_destory) {

    /**
     * Binds the layout that the constructor inflates, so it is read only from onViewCreated
     * onward.
     */
    private val binding by viewBinding(DialogAccountDestoryBinding::bind)

    override fun createDialogConfig(): BaseDialog.DialogConfig = BaseDialog.DialogConfig()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the tag tells the two buttons apart: 0 for cancel, 1 for confirm.
        binding.cancelView.setOnClickListener(AccountDestroyTipClickListener(this, 0))
        binding.confirmView.setOnClickListener(AccountDestroyTipClickListener(this, 1))
    }

}
