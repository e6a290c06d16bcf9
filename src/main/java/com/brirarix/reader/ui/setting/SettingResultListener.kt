/*
 * Receives fragment results for the settings screen and acts by caseId. Case 0 logs out the
 * current UserSession account in the view lifecycle scope and does nothing when no account is set.
 * Any other case refreshes the recommendation text.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import account.UserSession

/**
 * 设置Fragment结果监听器
 */
class SettingResultListener(val host:SettingFragment,
                            val caseId:Int): FragmentResultListener {
    override fun onFragmentResult(request: String, result: Bundle) {
        when(this.caseId) {
            0 -> {
                val bean = UserSession.account
                if (bean != null) {
                    host.viewLifecycleOwner.lifecycleScope.launch { host.logout(bean) }
                }
                return
            }
            else -> {
                host.updateRecommendText()
            }
        }
    }
}
