package com.brirarix.reader.event

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app's events: shelf and read-history changes, account changes, UI events, WeChat replies. */
object BriraRixEvents {

    private fun <T> eventFlow() =
        MutableSharedFlow<T>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Changes of the bookshelf and of the read history (read logs). */
    object Bookshelf {
        private val shelf = eventFlow<Unit>()
        private val history = eventFlow<Unit>()

        val shelfChanged: SharedFlow<Unit> = shelf
        val historyChanged: SharedFlow<Unit> = history

        fun postShelfChanged() {
            shelf.tryEmit(Unit)
        }

        fun postHistoryChanged() {
            history.tryEmit(Unit)
        }
    }

    /** The account changed (login, binding, a new account); a false value closes account pages. */
    object Account {
        val refresh = eventFlow<Boolean>()

        fun post() {
            refresh.tryEmit(true)
        }
    }

    /** UI events for the whole app: the id of a navigation tab selected again. */
    object Global {
        private val mutableEvents = eventFlow<Int>()
        val events: SharedFlow<Int> = mutableEvents

        fun reQueryBookLibrary(tabId: Int) {
            mutableEvents.tryEmit(tabId)
        }
    }

    /** Replies of the WeChat app to sign-in and payment requests. */
    object Wechat {

        sealed class WechatEvent {
            data class AuthSuccess(val code: String) : WechatEvent()
            data class AuthFailure(val code: Int) : WechatEvent()
            object AuthCancel : WechatEvent()
        }

        sealed class PayResult {
            object PaySuccess : PayResult()
            object PayCancel : PayResult()
            data class PayFailure(val code: Int) : PayResult()
        }

        private val authEvents = eventFlow<WechatEvent>()
        private val payResults = eventFlow<PayResult>()
        private val httpResponses = eventFlow<Unit>()

        val events: SharedFlow<WechatEvent> = authEvents
        val payEvents: SharedFlow<PayResult> = payResults

        /** A WeChat account request answered by the server. */
        val httpResponse: SharedFlow<Unit> = httpResponses

        fun postAuthResp(resp: BaseResp) {
            authEvents.tryEmit(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> WechatEvent.AuthSuccess((resp as SendAuth.Resp).code)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> WechatEvent.AuthCancel
                    else -> WechatEvent.AuthFailure(resp.errCode)
                }
            )
        }

        fun postPayResp(resp: BaseResp) {
            payResults.tryEmit(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> PayResult.PaySuccess
                    BaseResp.ErrCode.ERR_USER_CANCEL -> PayResult.PayCancel
                    else -> PayResult.PayFailure(resp.errCode)
                }
            )
        }

        fun postHttpResponse() {
            httpResponses.tryEmit(Unit)
        }
    }
}
