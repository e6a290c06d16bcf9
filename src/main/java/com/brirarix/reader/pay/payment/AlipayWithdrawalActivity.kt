/*
 * Runs an Alipay cash withdrawal from a JSON payload in the launching intent. If that payload
 * lists an alipay auth entry with a non-empty uid, it withdraws at once; otherwise it fetches auth
 * parameters from the server, runs the Alipay SDK auth task, sends the resulting auth code back,
 * and only then withdraws. Each step runs in lifecycleScope, and most failures show a toast and
 * finish the activity.
 */
package com.brirarix.reader.pay.payment

import alipay.AuthResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.databinding.ActivityPaymentBinding
import com.brirarix.reader.pay.data.WithdrawalInfo
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.web.WebViewActivity
import com.brirarix.reader.ui.web.appendParams
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import toast.ToastUtil
import com.brirarix.reader.util.show

class AlipayWithdrawalActivity : BaseActivity(R.layout.activity_payment) {

    /**
     * Parsed from the "withdrawal_info" extra in onCreate and stays null when that extra is
     * missing or empty, which makes requestWithdrawal stop at its first guard.
     */
    private var withdrawalInfo: WithdrawalInfo? = null
    /**
     * Binds to the first child of the content frame, so it only works after the layout given to
     * the BaseActivity constructor is inflated; NONE mode suffices because it is read on the main
     * thread only.
     */
    private val binding: ActivityPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityPaymentBinding.bind(childAt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(window)
        intent.getStringExtra("withdrawal_info")?.let { json ->
            if (json.isNotEmpty()) {
                withdrawalInfo =
                    MoshiUtils.moshiBuild.adapter(WithdrawalInfo::class.java)
                        .fromJson(json)
            }
        }
        // Example: an entry with type "alipay" and uid "123" counts as authorized, while type
        // "alipay" with a null or empty uid does not.
        val isAuth = withdrawalInfo?.authList.orEmpty().any { info ->
            info.type == "alipay" && info.uid.orEmpty().isNotEmpty()
        }
        if (isAuth) {
            AppUtils.logInfo("Alipay", "已经绑定过，直接提现")
            requestWithdrawal()
        } else {
            // 获取支付宝授权参数
            lifecycleScope.launch {
                // The loading text appears in onStart before the request; an exception or a
                // Failure result ends the activity, and a Success with a non-empty auth_param
                // moves on to the SDK auth.
                flow {
                    emit(RepositoryProvider.payApi().getAlipayAuth())
                }.onStart {
                    binding.textView.setText(R.string.pay_loading_message2)
                    binding.textView.show()
                }.catch {
                    ToastUtil.show(it.message.orEmpty())
                    finish()
                }.collect {
                    if (it is HttpResult.Success) {
                        val auth = it.data["auth_param"].orEmpty()
                        if (auth.isNotEmpty()) {
                            requestAlipayAuthTask(auth)
                        }
                    } else if (it is HttpResult.Failure) {
                        ToastUtil.show(it.message)
                        finish()
                    }
                }
            }
        }
    }

    private fun requestAlipayAuthTask(authInfo: String) {
        lifecycleScope.launch {
            flow {
                // authV2 blocks until the user returns from Alipay, so flowOn(Dispatchers.IO)
                // keeps that wait off the main thread while collect still runs on the main thread.
                emit(AuthTask(this@AlipayWithdrawalActivity).authV2(authInfo, true))
            }.flowOn(Dispatchers.IO).catch {
                it.message?.let { message -> ToastUtil.show(message) }
                finish()
            }.collect {
                // Only resultStatus exactly "9000" together with code exactly "200" counts as
                // granted; any other pair, nulls included, shows the failure toast and closes the
                // screen.
                val authResult = AuthResult(it)
                if (TextUtils.equals(authResult.resultStatus, "9000")
                    && TextUtils.equals(authResult.code, "200")
                ) {
                    requestAuthInfo(authResult)
                } else {
                    ToastUtil.show("授权失败，请稍后重试")
                    finish()
                }
            }
        }
    }

    private fun requestAuthInfo(authResult: AuthResult) {
        lifecycleScope.launch {
            // Only the Success or Failure type of this call is checked; its returned data is never
            // read before withdrawing.
            val result =
                RepositoryProvider.payApi().getAlipayInfo(authResult.authCode, "alipay")
            if (result is HttpResult.Success) {
                requestWithdrawal()
            } else if (result is HttpResult.Failure) {
                ToastUtil.show(result.message)
                finish()
            }
        }
    }

    private fun requestWithdrawal() {
        // Because productId must be non-empty and levelId non-null here, the orEmpty calls below
        // never send an empty product or level.
        if (withdrawalInfo?.productId.orEmpty().isEmpty() || withdrawalInfo?.levelId == null) {
            ToastUtil.show("提现失败，请稍后重试")
            finish()
            return
        }

        // Login is checked before the token is read, but the token itself may still be null, in
        // which case an empty string is sent.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.show("用户未登录，请登录后重试")
            finish()
            return
        }
        val token = UserSession.account?.token
        lifecycleScope.launch {
            val result = RepositoryProvider.payApi().initiateWithdrawal(
                "alipay", withdrawalInfo?.productId.orEmpty(),
                withdrawalInfo?.levelId?.toString().orEmpty(), token.orEmpty()
            )
            if (result is HttpResult.Success) {
                LiveEventBus.get<String>("vip_status_change").post("alipay")
                val url =
                    appendParams(
                    "https://h5.app-host.example/withdraw/result",
                        mapOf(
                            "cashAmount" to (result.data.cashAmount
                                ?: withdrawalInfo?.price)?.toString().orEmpty(),
                            "date" to System.currentTimeMillis().toString(),
                            "web_ver" to "1",
                            "pkg" to "com.brirarix.bigger"
                        )
                    )
                // 跳转到提现结果页面
                WebViewActivity.startActivity(
                    this@AlipayWithdrawalActivity,
                    url,
                    false
                )
                finish()
            } else if (result is HttpResult.Failure) {
                ToastUtil.show(result.message)
                finish()
            }
        }
    }

    companion object {

        /**
         * args, when given, should carry the "withdrawal_info" JSON that onCreate reads;
         * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task instead of stacking
         * another.
         */
        fun startActivity(context: Context, args: Bundle?) {
            val intent = Intent(context, AlipayWithdrawalActivity::class.java)
            args?.let {
                intent.putExtras(it)
            }
            intent.putExtra(BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_NONE)
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
