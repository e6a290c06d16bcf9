/*
 * Drives a WeChat cash withdrawal. onCreate decodes a WithdrawalInfo from the "withdrawal_info"
 * extra and, if it already lists a WeChat binding with a uid, goes straight to requestWithdrawal.
 * Otherwise it asks the WeChat app for authorization and collects BriraRixEvents.Wechat.events
 * through WXWithdrawalEventCollector, which calls back into requestWithdrawal once the auth code
 * has been exchanged with the server. requestWithdrawal checks product, level and login, then
 * posts the withdrawal. On success it refreshes VIP status, opens a result web page and finishes;
 * each failure path shows a toast and finishes.
 */
package com.brirarix.reader.pay.payment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.databinding.ActivityPaymentBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.pay.data.WithdrawalInfo
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.web.appendParams
import com.brirarix.reader.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import toast.ToastUtil

class WXWithdrawalActivity : BaseActivity(R.layout.activity_payment), IWXAPIEventHandler {

    // 绑定构造方法中传入的布局
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Works only when the layout was set through the BaseActivity constructor, so the content
        // frame's first child is the payment layout; otherwise first access throws, and with mode
        // NONE it must only be touched on the main thread.
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityPaymentBinding.bind(childAt)
    }

    companion object {
        /**
         * A null bundle just means no extras are copied; without "withdrawal_info", withdrawalInfo
         * stays null and requestWithdrawal stops at its product check.
         */
        fun startActivity(context: Context, bundle: Bundle?) {
            val intent = Intent(
                context,
                WXWithdrawalActivity::class.java
            )
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.putExtra(
                BaseActivity.INTENT_ANIMATION_TYPE,
                BaseActivity.ANIMATION_TYPE_NONE
            )
            // SINGLE_TOP with CLEAR_TOP brings back an existing instance in the task and clears
            // activities above it instead of stacking a second copy.
            intent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Null when the extra is missing or empty; set only in onCreate and read by requestWithdrawal.
     */
    private var withdrawalInfo:WithdrawalInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, false, 15)
        intent.getStringExtra("withdrawal_info")?.let {
            if (it.isNotEmpty()) {
                withdrawalInfo = MoshiUtils.moshiBuild.adapter(WithdrawalInfo::class.java).fromJson(it)
            }
        }

       // The first WeChat entry with a non-empty uid counts as an existing binding; the return
       // leaves onCreate, so no authorization request is sent and no events are collected.
       withdrawalInfo?.authList?.forEach {
           if(it.type == "wechat" && !it.uid.isNullOrEmpty()){
               AppUtils.logInfo("WeChat", "已经绑定过，直接提现")
               requestWithdrawal()
               return
           }
       }

        val wxapi = WXAPIFactory.createWXAPI(this.applicationContext, "YOUR_WECHAT_APP_ID")
        // isSuccess depends only on whether the WeChat app is installed; the snsapi_userinfo scope
        // asks for user info authorization.
        val isSuccess = if (wxapi.isWXAppInstalled) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "none"
            wxapi.sendReq(req)
            true
        } else {
            false
        }
        if (!isSuccess) {
            ToastUtil.show("还没有安装微信客户端")
            finish()
        } else {
            // Authorization results arrive here as events rather than through onResp, tied to this
            // activity's lifecycle with CREATED as the state.
            BriraRixEvents.Wechat.events.collectWithLifecycle(this, Lifecycle.State.CREATED, WXWithdrawalEventCollector(this))
        }
    }

    /**
     * Left empty because authorization results come in through BriraRixEvents.
     */
    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp?) {

    }

    /**
     * Called from onCreate and from WXWithdrawalEventCollector after a successful code exchange;
     * each early exit shows a toast and finishes the activity.
     */
    fun requestWithdrawal() {
        if (withdrawalInfo?.productId.isNullOrEmpty()) {
            ToastUtil.show("requestWithdrawal 提现失败，请稍后重试")
            finish()
            return
        }

        if (withdrawalInfo?.levelId == null) {
            ToastUtil.show("requestWithdrawal 提现失败，请稍后重试")
            finish()
            return
        }

        val userSession = UserSession
        userSession.apply {
            if (!isLoggedIn()) {
                ToastUtil.show("用户未登录，请登录后重试")
                finish()
                return
            }
        }
        // A logged-in session may still have no token; it is then sent as an empty string.
        val token = userSession.account?.token

        lifecycleScope.launch {
            // levelId was checked above, but withdrawalInfo is a mutable property, so the safe
            // calls remain and fall back to empty strings.
            when (val httpResult = RepositoryProvider.payApi().initiateWithdrawal(
                "wechat",
                withdrawalInfo?.productId.orEmpty(),
                withdrawalInfo?.levelId?.toString() ?: "",
                token.orEmpty()
            )) {
                is HttpResult.Success -> {
                    // Hides the loading text the event collector shows while the auth code is
                    // exchanged.
                    binding.textView.visibility = View.GONE
                    LiveEventBus.get<String>(
                        "vip_status_change"
                    ).post("wechat")// 提现成功后刷新vip信息

                    // Prefers the server's cashAmount and falls back to the listed price; for
                    // example a null cashAmount with price 5 gives "5", and both null give an
                    // empty string.
                    val cashAmount = (httpResult.data.cashAmount ?: withdrawalInfo?.price)?.toString().orEmpty()
                    // The date parameter carries the current time in epoch milliseconds.
                    WebViewActivity.startActivity(
                        this@WXWithdrawalActivity,
                        appendParams(
                            "https://h5.app.example/withdraw/result",
                            linkedMapOf(
                                "cashAmount" to cashAmount,
                                "date" to System.currentTimeMillis().toString(),
                                "web_ver" to "1",
                                "pkg" to "com.example.reader"// 这里是包名
                            )
                        ),
                        false
                    )
                    // Finishing after the web page starts keeps this screen out of the back stack.
                    finish()
                }

                is HttpResult.Failure -> {
                    ToastUtil.show(httpResult.message)
                    finish()
                }
            }
        }
    }
}
