/*
 * Shows the login screen and runs phone and WeChat sign-in. onCreate binds the inflated layout and
 * hands the login and third-party areas to two lazily built components. It also listens for WeChat
 * auth events: a success event starts an OAuth call, and a successful result stores the session
 * and closes the screen with RESULT_OK. Both login paths depend on the privacy checkbox. If it is
 * not activated, a LandingPrivateRuleDialog is shown, and the dialog's fragment result ticks the
 * box and resumes the login it was opened for.
 */
package com.brirarix.reader.ui.login

import account.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.flow.launchWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.KMApplication
import com.brirarix.reader.databinding.ActivityLoginBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.login.component.LandingThirdLayoutComponent
import com.brirarix.reader.ui.login.component.LoginLayoutComponent
import com.brirarix.reader.ui.login.dialog.LandingPrivateRuleDialog
import com.brirarix.reader.ui.web.SimpleWebViewActivity
import com.brirarix.reader.util.ViewUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppHelpers
import image.ImageLoader
import app.ui.util.setInsetsCallback
import kotlin.LazyThreadSafetyMode
import repository.RepositoryProvider
import app.prefs.KvStore
import toast.ToastUtil
import util.BookNavigator

class LoginActivity : BaseActivity(R.layout.activity_login) {
    companion object {

        /**
         * A null context is ignored without error. CLEAR_TOP together with SINGLE_TOP reuses a
         * login instance already on the stack instead of adding a second one, and the extra asks
         * BaseActivity for the bottom animation.
         */
        fun startActivity(context: Context?) {
            if (context != null) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra(BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_BOTTOM)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(intent)
            }
        }
    }

    // The layout is set through the BaseActivity constructor, so bind to the first child of the content view.
    private val binding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        // This only works once BaseActivity has set the layout, so the first access must come in
        // or after onCreate's super call. Before that, getChildAt(0) returns null and the lazy
        // block throws.
        val contentView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivityLoginBinding.bind(contentView)
    }

    /**
     * Its callbacks open agreement pages in the web view, show the consent dialog tagged "login",
     * and close the screen with RESULT_OK when login succeeds.
     */
    internal val loginLayoutComponent by lazy(LazyThreadSafetyMode.NONE) {
        LoginLayoutComponent(object : LoginLayoutComponent.LoginLayoutCallback {
            override fun onClose() {
                SimpleWebViewActivity.startActivity(
                    this@LoginActivity, "http://web.reader.example/agreements/privacy.html"
                )
            }

            override fun onAgreementClick() {
                SimpleWebViewActivity.startActivity(
                    this@LoginActivity,
                    "http://web.reader.example/agreements/user.html",
                )
            }

            // The "login" tag comes back as bundle_type in the fragment result listener in
            // onCreate, which then calls loginWithPhoneCode.
            override fun onAgreementRequired() {
                ImageLoader.showDialog(
                    LandingPrivateRuleDialog.newInstance("login"),
                    LandingPrivateRuleDialog::class.java,
                    supportFragmentManager,
                    false
                )
            }

            override fun onLoginSuccess() {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
    private val thirdLayoutComponent by lazy(LazyThreadSafetyMode.NONE) {
        LandingThirdLayoutComponent(object : LandingThirdLayoutComponent.ClickCallback {
            override fun onAction() {
                // The checkbox's activated state stands for accepted terms. If it is not set, the
                // dialog is tagged "wechat", so confirming the dialog continues straight into
                // loginWeixin.
                if (!loginLayoutComponent.binding!!.privacyCheckbox.isActivated) {
                    ImageLoader.showDialog(
                        LandingPrivateRuleDialog.newInstance("wechat"),
                        LandingPrivateRuleDialog::class.java,
                        supportFragmentManager,
                        false
                    )
                } else {
                    loginWeixin()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setStatusBar(
            window,
            lightStatusBar = !AppHelpers.isNightMode(resources)
        )
        // Pushes spaceView down by the status bar height, ignoring visibility so the margin stays
        // the same when the bar is hidden.
        setInsetsCallback(binding.root) { _, insets ->
            binding.spaceView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }
        // Both components must be bound before the fragment result listener below can fire,
        // because that listener reads loginLayoutComponent's binding.
        loginLayoutComponent.initViews(binding.landingLoginLayout, this)
        thirdLayoutComponent.bindComponent(binding.landingLoginThirdLayout, this)
        // Collected while the activity is at least CREATED, so events are still handled while it
        // is stopped, for example while another app is in front.
        BriraRixEvents.Wechat.events.collectWithLifecycle(
            this, Lifecycle.State.CREATED
        ) {
            when (it) {
                is BriraRixEvents.Wechat.WechatEvent.AuthCancel -> {
                    ToastUtil.show("用户已取消")
                    // A cancel is tracked with code -1 and a missing client with -2 in
                    // loginWeixin, which keeps both apart from codes returned by the server.
                    BookNavigator.trackLogin("wechat", "cancel", code = -1)
                }

                is BriraRixEvents.Wechat.WechatEvent.AuthFailure -> {
                    ToastUtil.show("登录失败(code ${it.code})")
                    BookNavigator.trackLogin("wechat", "failed", code = it.code)
                }

                is BriraRixEvents.Wechat.WechatEvent.AuthSuccess -> {
                    // The OAuth call runs in a coroutine tied to the lifecycle. A failure is only
                    // tracked, with no toast, and the screen stays open.
                    launchWithLifecycle(Lifecycle.State.CREATED) {
                        val map = hashMapOf<String, Any>(
                            "platform" to "wechat",
                            "code" to it.code
                        )
                        when (val result =
                            RepositoryProvider.userApi().loginOauth(map)) {
                            is HttpResult.Failure -> {
                                BookNavigator.trackLogin(
                                    "wechat",
                                    "failed",
                                    code = result.code,
                                    msg = result.message
                                )
                            }

                            is HttpResult.Success -> {
                                UserSession.account = result.data
                                // Logging in counts as consent: the privacy version is stored as
                                // 1, and the app setup that waits for consent runs before the
                                // screen closes.
                                KvStore.putInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 1)
                                KMApplication.getInstance().initIfPrivacyConfirmed()
                                TrackBean.logCommon(
                                    TrackBean(
                                        eventType = TrackEventType.LOGIN,
                                        eventName = "login",
                                        properties = mapOf(
                                            "platform" to "wechat",
                                        )
                                    )
                                )
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
        }
        binding.backView.setOnClickListener {
            finish()
        }
        ViewUtils.setTextRes(binding.tagView, R.string.login_header_guide_text)
        // The key must match the one the dialog sends its result under. Confirming counts as
        // ticking the agreement; the dialog's "bundle_type" then picks phone or WeChat login.
        supportFragmentManager.setFragmentResultListener(
            "LandingPrivateRuleDialog.key",
            this
        ) { _, result ->
            val type = result.getString("bundle_type") ?: ""
            // Setting activated here means a later tap treats the terms as accepted and skips the
            // dialog. Any bundle_type other than "login" or "wechat" only ticks the box.
            loginLayoutComponent.binding.privacyCheckbox.isActivated = true
            if (type == "login") {
                loginLayoutComponent.loginWithPhoneCode()
            } else if (type == "wechat") {
                loginWeixin()
            }
        }
    }

    /**
     * Only sends the auth request. The answer comes back as a BriraRixEvents.Wechat event handled in
     * onCreate.
     */
    internal fun loginWeixin() {
        // A new IWXAPI is created on each call. registerApp runs only when the client is
        // installed, and that same check decides between the toast branch and the request branch.
        val wxapi: IWXAPI =
            WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
        val installed = wxapi.isWXAppInstalled.also {
            if (it) {
                wxapi.registerApp("YOUR_WECHAT_APP_ID")
            }
        }
        if (!installed) {
            ToastUtil.show("还没有安装微信客户端")
            BookNavigator.trackLogin("wechat", "failed", code = -2, msg = "未安装微信客户端")
        } else {
            // The code WeChat sends back for this request arrives in AuthSuccess and is what
            // loginOauth posts to the server.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "none"
            wxapi.sendReq(req)
        }
    }
}
