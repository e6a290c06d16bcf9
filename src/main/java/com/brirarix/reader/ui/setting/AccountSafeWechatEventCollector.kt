package com.brirarix.reader.ui.setting

import com.brirarix.reader.event.BriraRixEvents
import kotlinx.coroutines.flow.FlowCollector
import toast.ToastUtil

class AccountSafeWechatEventCollector<T>(private val fragment: AccountSafeFragment) : FlowCollector<T> {
    /**
     * Only cancel and failure give feedback; a failure with code -4 shows "绑定失败 (code -4)".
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
            }
        }

    }
}
