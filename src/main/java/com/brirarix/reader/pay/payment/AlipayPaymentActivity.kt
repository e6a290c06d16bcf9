/*
 * Runs one Alipay purchase: it reads a pay type and a JSON PayInfo from the launching intent, asks
 * the pay API to create an order, hands the returned order string to the Alipay SDK, and on a
 * successful status syncs the result with the server. After the sync it refreshes VIP expiry for a
 * logged-in user, then posts on the "vip_status_change" channel and finishes. Every failure path
 * shows a toast and finishes. A double-press guard means a single back press does not leave the
 * payment.
 */
package com.brirarix.reader.pay.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.databinding.ActivityPaymentBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.pay.data.PayInfo
import com.brirarix.reader.ui.base.BaseActivity
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import toast.ToastUtil
import app.prefs.KvStore
import account.UserSession
import repository.RepositoryProvider
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import vip.VipExpireCache

class AlipayPaymentActivity : BaseActivity(R.layout.activity_payment) {
    private var payType: String? = null
    private var payInfo: PayInfo? = null
    private var lastBackPressTime = 0L
    /**
     * Resolved on first use from the first child of the content view, so it relies on the layout
     * id passed to the BaseActivity constructor having been inflated; with no child it throws.
     */
    private val binding: ActivityPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityPaymentBinding.bind(childAt)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, false, 15)
        // The callback is a property initialised when the activity is constructed, so it already
        // exists here even though it is declared below.
        onBackPressedDispatcher.addCallback(this, doubleBackPressedCallback)

        payType = intent.getStringExtra("pay_type")
        val payInfoJson = intent.getStringExtra("pay_info") ?: ""
        // Any parse exception leaves payInfo null, which sends the activity down the invalid-input
        // branch below.
        payInfo = try {
            MoshiUtils.moshiBuild
                .adapter(PayInfo::class.java)
                .fromJson(payInfoJson)
        } catch (e: Exception) {
            null
        }

        // Both a non-empty payType and a valid payInfo are required. Otherwise a toast is
        // shown and the activity is finished.
        if (!payType.isNullOrEmpty() && payInfo?.isValid == true) {
            // The flow emits a single order response. onStart sets the loading text before the
            // request runs, and catch only sees exceptions thrown by createAlipayOrder upstream,
            // not by the collector.
            lifecycleScope.launch {
                flow {
                    emit(
                        RepositoryProvider.payApi().createAlipayOrder(
                            payInfo!!.productId ?: "",
                            payInfo!!.levelId,
                            payInfo!!.price ?: "",
                            payType!!
                        )
                    )
                }.onStart {
                    binding.textView.setText(R.string.pay_loading_message)
                }.catch {
                    ToastUtil.show((it.message ?: ""))
                    finish()
                }.collect {
                    when (it) {
                        is HttpResult.Success -> {
                            startAliPayment(it.data.orderInfo.orEmpty())
                        }
                        is HttpResult.Failure -> {
                            ToastUtil.show(it.message)
                            finish()
                        }
                    }
                }
            }
        } else {
            ToastUtil.show("创建订单失败-无效的支付type及info")
            finish()
        }
        // Runs in both branches, so payInfo or payType may be null here.
        AppHelpers.trackPayStart(payInfo, payType)
    }

    // 2 秒内再次返回才退出，否则提示取消支付
    private val doubleBackPressedCallback = object : OnBackPressedCallback(true) {
        // lastBackPressTime starts at 0, so the first press always shows the toast. A press at t
        // records t, a press at t+1500 ms exits, and a press at t+2500 ms only shows the toast
        // again and restarts the window.
        override fun handleOnBackPressed() {
            if (
                System.currentTimeMillis() - lastBackPressTime > 2000L
            ) {
                ToastUtil.show(R.string.pay_cancel_toaster)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // The callback is removed before dispatching again; otherwise the dispatcher would
                // call this same callback and never reach the default back handling.
                remove()
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    companion object Launcher {
        fun startActivity(context: Context, extras: Bundle?) {
            val intent =
                Intent(context, AlipayPaymentActivity::class.java).apply {
                    extras?.let {
                        putExtras(it)
                    }
                    putExtra(
                        BaseActivity.INTENT_ANIMATION_TYPE,
                        BaseActivity.ANIMATION_TYPE_NONE
                    )
                    // These flags reuse an instance already on top, or clear the activities above
                    // an existing one, instead of stacking a second payment screen.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            context.startActivity(intent)
        }
    }

    private fun startAliPayment(outTradeNo: String) {
        lifecycleScope.launch {
            // payV2 blocks until the SDK returns, so it runs on the IO dispatcher and yields a map
            // of result fields.
            val payResult = withContext(Dispatchers.IO) {
                val alipay = PayTask(this@AlipayPaymentActivity)
                alipay.payV2(outTradeNo, true)
            }
            val resultStatus = payResult["resultStatus"]
            val result = payResult["result"]
            AppUtils.logInfo(
                "Pay",
                "PayType=$payType | ResultStatus=$resultStatus | Result=$result"
            )
            // Only status "9000" with a non-empty result is synced with the server; any other
            // status goes to the failure branch.
            if (resultStatus == "9000" && !result.isNullOrEmpty()) {
                lifecycleScope.launch {
                    val map = HashMap<String, Any>()
                    map["alipay_result"] = result
                    val data = RepositoryProvider.payApi().alipaySync(map)
                    when (data) {
                        is HttpResult.Success<*> -> {
                            // RESULT_OK is set only when the server sync succeeds. A sync failure
                            // shows a toast but still continues to the VIP refresh and the bus
                            // post.
                            setResult(Activity.RESULT_OK)
                        }
                        is HttpResult.Failure -> {
                            ToastUtil.show(data.message)
                        }
                    }
                    val user = UserSession.account
                    val token = user?.token
                    // Without a token no VIP lookup is made, but listeners are still notified and
                    // the activity still finishes.
                    if (token.isNullOrEmpty()) {
                        LiveEventBus.get<String>("vip_status_change").post(result)
                        finish()
                        return@launch
                    }
                    val userId = user!!.userId
                    val vipInfo = RepositoryProvider.userApi().getVipInfo(userId)
                    when (vipInfo) {
                        is HttpResult.Success ->
                            vipInfo.data.expireTime.apply {
                                VipExpireCache.vipExpireTime = this
                                KvStore.putLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, this)
                            }
                        is HttpResult.Failure ->
                            ToastUtil.show("更新Vip状态失败，请稍后再试")
                    }
                    LiveEventBus.get<String>("vip_status_change").post(result)
                    finish()
                }
            } else {
                // No result is set on this path, so the caller receives Android's default canceled
                // result.
                AppHelpers.trackPayFail(payInfo, payType, resultStatus)
                ToastUtil.show(getString(R.string.pay_error_message))
                finish()
            }
        }
    }
}
