/*
 * Handles WeChat authorization events for WXWithdrawalActivity. Cancel and failure show a toast
 * and close the activity. Success shows a loading message, sends the auth code to the server
 * through getAlipayInfo and, if that call succeeds, hands off to the activity's requestWithdrawal.
 */
package com.brirarix.reader.pay.payment

import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.util.show
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import toast.ToastUtil

class WXWithdrawalEventCollector(
    private val activity: WXWithdrawalActivity
) : FlowCollector<BriraRixEvents.Wechat.WechatEvent> {

    override suspend fun emit(value: BriraRixEvents.Wechat.WechatEvent) {
        when (value) {
            is BriraRixEvents.Wechat.WechatEvent.AuthCancel -> {
                ToastUtil.show("用户已取消")
                activity.finish()
            }

            is BriraRixEvents.Wechat.WechatEvent.AuthFailure -> {
                // The failure code is shown to the user inside the toast text.
                ToastUtil.show("获取用户信息失败 (code ${value.code})")
                activity.finish()
            }

            is BriraRixEvents.Wechat.WechatEvent.AuthSuccess -> {
                val authCode = value.code
                // This loading text stays visible until requestWithdrawal succeeds and hides it,
                // or until the activity finishes.
                with(activity.binding) {
                    textView.setText(R.string.pay_loading_message2)
                    textView.show()
                }
                // Runs in the activity's lifecycleScope so emit returns at once; the response data
                // is not used, because success only triggers requestWithdrawal, which makes its
                // own product, level and login checks.
                activity.lifecycleScope.launch {
                    when (val response =
                        RepositoryProvider.payApi().getAlipayInfo(authCode, "wechat")) {
                        is HttpResult.Success -> activity.requestWithdrawal()

                        is HttpResult.Failure -> {
                            ToastUtil.show(response.message)
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
