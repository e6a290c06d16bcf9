/*
 * Runs one WeChat VIP purchase up to the hand-off to WeChat. onCreate validates the pay_type and
 * pay_info extras, checks that WeChat is installed and starts collecting pay events. A coroutine
 * then asks the pay API for an order, splits its order string into PayReq fields and sends the
 * request. The screen stays open until a pay event arrives or a step fails, and each failure path
 * in onCreate shows a toast and calls finish. initViewModelsResult is the paid branch: it
 * refreshes the VIP expiry and broadcasts the change.
 */
package com.brirarix.reader.pay.payment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.prefs.KvStore
import account.UserSession
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.databinding.ActivityPaymentBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.pay.data.PayInfo
import com.brirarix.reader.ui.base.BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import toast.ToastUtil
import vip.VipExpireCache

/**
 * WeChat VIP purchase: creates the VIP order for [payType] and hands it to WeChat as a PayReq; the
 * result comes back through WXPayEntryActivity as a BriraRixEvents pay event, which
 * WXPayEventCollector maps (success refreshes the VIP state, cancel and failure close the screen).
 */
class WXPayPaymentActivity : BaseActivity(R.layout.activity_payment) {

    var payType: String? = null
    var productId: PayInfo? = null

    /**
     * Binds to the first child of the content view, so it only works once the layout from the
     * constructor argument is set; if the content view has no child it throws
     * IllegalArgumentException.
     */
    private val binding: ActivityPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityPaymentBinding.bind(childAt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, false, 15)
        payType = intent.getStringExtra("pay_type")
        // Any parse error yields null, including the one from an absent extra that was turned into
        // an empty string; the check below then rejects it.
        productId = try {
            MoshiUtils.moshiBuild.adapter(PayInfo::class.java)
                .fromJson(intent.getStringExtra("pay_info") ?: "")
        } catch (e: Exception) {
            null
        }
        val payInfo = productId
        // Tracked before validation, so invalid attempts are also recorded as starts.
        AppHelpers.trackPayStart(payInfo, payType)
        // payInfo must be non-null and report isValid as true; null or false both end the screen
        // here.
        if (payType.isNullOrEmpty() || payInfo?.isValid != true) {
            ToastUtil.show("创建订单失败-无效的支付type及info")
            finish()
            return
        }
        val wxapi = WXAPIFactory.createWXAPI(applicationContext, BuildConfig.WE_CHAT_APP_ID)
        if (!wxapi.isWXAppInstalled) {
            ToastUtil.show("还没有安装微信客户端")
            finish()
            return
        }
        wxapi.registerApp(BuildConfig.WE_CHAT_APP_ID)
        // Collecting from CREATED lets the result arrive while WeChat is in front.
        BriraRixEvents.Wechat.payEvents.collectWithLifecycle(this, Lifecycle.State.CREATED, WXPayEventCollector(this))
        binding.textView.setText(R.string.pay_loading_message)
        lifecycleScope.launch {
            // The product id and price fall back to empty strings, and payType was checked
            // non-empty above.
            when (val order = RepositoryProvider.payApi()
                .createAlipayOrder(payInfo.productId ?: "", payInfo.levelId, payInfo.price ?: "", payType!!)) {
                is HttpResult.Success -> {
                    // The order string carries the prepay fields as key=value pairs.
                    val fields = order.data.orderInfo.orEmpty().split("&")
                        .mapNotNull { it.split("=", limit = 2).takeIf { pair -> pair.size == 2 } }
                        .associate { it[0] to it[1] }
                    // Example: "prepay_id=wx1&sign=a=b&bad" gives prepay_id "wx1" and sign "a=b",
                    // because each pair splits at its first '=' only, and drops "bad"; a repeated
                    // key keeps its last value. prepayId falls back to out_trade_no, and package
                    // falls back to "Sign=WXPay" when the string lacks it.
                    val request = PayReq().apply {
                        appId = BuildConfig.WE_CHAT_APP_ID
                        partnerId = fields["partner_id"]
                        prepayId = fields["prepay_id"] ?: fields["out_trade_no"]
                        packageValue = fields["package"] ?: "Sign=WXPay"
                        nonceStr = fields["nonce_str"]
                        timeStamp = fields["timestamp"]
                        sign = fields["sign"]
                    }
                    // After a successful send the activity stays open to wait for the pay event;
                    // only a refused send is tracked as a failure here.
                    if (!wxapi.sendReq(request)) {
                        AppHelpers.trackPayFail(payInfo, payType, "send")
                        ToastUtil.show(getString(R.string.pay_error_message))
                        finish()
                    }
                }

                is HttpResult.Failure -> {
                    ToastUtil.show(order.message)
                    finish()
                }
            }
        }
    }

    /** After a paid result: reloads the VIP expiry, tells the observers and closes. */
    suspend fun initViewModelsResult() {
        val user = UserSession.account
        // Only a signed-in account with a token gets the refresh; user!! holds because a non-empty
        // token implies a non-null account.
        if (!user?.token.isNullOrEmpty()) {
            when (val vipInfo = RepositoryProvider.userApi().getVipInfo(user!!.userId)) {
                is HttpResult.Success -> vipInfo.data.expireTime.let {
                    VipExpireCache.vipExpireTime = it
                    // The expiry is written both to the in-memory cache and to persistent storage,
                    // so later reads from either place agree.
                    KvStore.putLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, it)
                }

                is HttpResult.Failure -> ToastUtil.show("更新Vip状态失败，请稍后再试")
            }
        }
        // Posted whether or not the refresh succeeded, with payType as the payload.
        LiveEventBus.get<String>("vip_status_change").post(payType)
        finish()
    }

    companion object Launcher {
        fun startActivity(context: Context, extras: Bundle?) {
            val intent = Intent(context, WXPayPaymentActivity::class.java).apply {
                extras?.let { putExtras(it) }
                putExtra(BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_NONE)
                // CLEAR_TOP together with SINGLE_TOP reuses an existing instance in the task
                // instead of stacking a second purchase screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
        }
    }
}
