/*
 * Fills the cash and coin amount views from account info, showing "0" for both when the info is
 * null.
 */
package com.brirarix.reader.ui.self.component

import com.brirarix.reader.databinding.IncludeSelfWalletLayoutBinding
import com.brirarix.reader.model.profile.UserAccountInfo
import com.brirarix.reader.ui.base.BaseContract

/**
 * 钱包信息
 */
class SelfWalletComponent(
    val listener: WalletComponentCallbacks,
) : BaseContract.ComponentBinding<IncludeSelfWalletLayoutBinding>() {

    fun bindAccountInfo(info: UserAccountInfo?) {
        if (info == null) {
            binding.cashAmountView.text = "0"
            binding.coinAmountView.text = "0"
        } else {
            binding.cashAmountView.text = info.cashAmount
            binding.coinAmountView.text = info.coinAmount
        }
    }

    /**
     * This callback is held in listener, but this component never calls it itself.
     */
    interface WalletComponentCallbacks {
        fun onWalletClick()
    }
}
