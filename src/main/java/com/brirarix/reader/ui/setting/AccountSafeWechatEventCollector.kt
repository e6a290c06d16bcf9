package com.brirarix.reader.ui.setting

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.event.BriraRixEvents
import kotlinx.coroutines.flow.FlowCollector
import repository.RepositoryProvider
import toast.ToastUtil

class AccountSafeWechatEventCollector<T>(private val fragment: AccountSafeFragment) : FlowCollector<T> {
    /**
     * Cancel and failure give feedback (a failure with code -4 shows "绑定失败 (code -4)"); a
     * success binds the WeChat account to the user on the server and reloads the screen.
     */
    override suspend fun emit(value: T) {
        when (value) {
            is BriraRixEvents.Wechat.WechatEvent.AuthCancel -> {
                ToastUtil.show("用户已取消")
            }

            is BriraRixEvents.Wechat.WechatEvent.AuthFailure -> {
                ToastUtil.show("绑定失败 (code ${value.code})")
            }

            is BriraRixEvents.Wechat.WechatEvent.AuthSuccess -> {
                when (val result = RepositoryProvider.payApi().getAlipayInfo(value.code, "wechat")) {
                    is HttpResult.Success -> BriraRixEvents.Wechat.postHttpResponse()
                    is HttpResult.Failure -> ToastUtil.show("绑定失败 (${result.message})")
                }
            }
        }

    }
}
