/*
 * Shows the signed-in user's account security screen. It loads privacy info from the user API and
 * fills in the account id, the bound phone, the WeChat binding and the device login list. Taps go
 * to the phone-change, account-destroy or login-device screens, chosen by whether a phone is
 * bound. fetchData is the loader: it runs once when the view is created and again whenever the
 * account refresh flow or the WeChat response flow emits. userPrivacyInfo and deviceLogins stay
 * empty until a successful response, so the phone and destroy handlers do nothing before then.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.brirarix.reader.BuildConfig
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentAccountSafeBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.model.profile.DeviceLoginInfo
import com.brirarix.reader.model.profile.UserPrivacyInfo
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import account.UserSession
import app.ui.util.setInsetsCallback
import app.ui.util.setDebouncedClickListener
import image.ImageLoader

class AccountSafeFragment : BaseFragment(R.layout.fragment_account_safe) {

    var userPrivacyInfo: UserPrivacyInfo? = null // 用户隐私信息

    /**
     * Filled only from a successful privacy response, and the same list instance is passed to
     * AccountInfoDialog on every tap of the safe manager row.
     */
    internal val deviceLogins = arrayListOf<DeviceLoginInfo>()

    private val binding by viewBinding(FragmentAccountSafeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(requireActivity().window, lightStatusBar = !AppHelpers.isNightMode(resources))
        // Pads the top layout by the status bar height, read while ignoring visibility so the
        // padding stays the same even when the status bar is hidden.
        setInsetsCallback(binding.root) { view, insetsCompat ->
            val statusBarHeight = insetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            binding.topLayout.updatePadding(top = statusBarHeight)
        }

        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.accountLayout.setOnClickListener { }
        binding.changeBindPhoneLayout.setDebouncedClickListener {
            // Until the first successful fetch the info is null and the tap is ignored. A bound
            // phone opens the check screen with the number under "bundle_text"; an empty phone
            // opens the bind screen with no arguments.
            val info = userPrivacyInfo ?: return@setDebouncedClickListener
            val phone = info.phone
            if (phone.isNotEmpty()) {
                ImageLoader.startFragment(
                    requireContext(),
                    BindPhoneChangeCheckFragment::class.java.name,
                    BaseActivity.createDefaultBundle(),
                    Bundle().apply { putString("bundle_text", phone) }
                )
            } else {
                ImageLoader.startFragment(
                    requireContext(),
                    BindPhoneChangeFragment::class.java.name,
                    BaseActivity.createDefaultBundle(),
                    null
                )
            }
        }

        binding.safeManagerLayout.setOnClickListener { AccountInfoDialog.show(parentFragmentManager, deviceLogins) }

        binding.destoryAccountLayout.setDebouncedClickListener {
            val info = userPrivacyInfo ?: return@setDebouncedClickListener
            val phone = info.phone
            // This is the reverse test from the bind handler: an empty phone goes straight to the
            // destroy screen with the white theme, while a bound phone first goes through the
            // check screen with the number under "bundle_text".
            if (phone.isEmpty()) {
                ImageLoader.startFragment(
                    requireContext(),
                    AccountDestoryFragment::class.java.name,
                    BaseActivity.createWhiteThemeBundle(),
                    null
                )
            } else {
                ImageLoader.startFragment(
                    requireContext(),
                    AccountDestroyCheckFragment::class.java.name,
                    BaseActivity.createDefaultBundle(),
                    Bundle().apply { putString("bundle_text", phone) }
                )
            }
        }

        // A result from the unbind dialog emits true on the refresh flow, which the first
        // collector below turns into a refetch.
        parentFragmentManager.setFragmentResultListener(
            "AccountUnbindDialog.key",
            viewLifecycleOwner
        ) { _, _ ->
            BriraRixEvents.Account.refresh.tryEmit(true)
        }

        BriraRixEvents.Account.refresh.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            fetchData()
        }
        // The same flow also works as an exit signal. A false emission closes the activity, and
        // the collector above still starts a refetch for it; true only refetches.
        BriraRixEvents.Account.refresh.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            if (!it) requireActivity().finish()
        }

        // Collected with the view lifecycle as owner; a response triggers a refetch.
        BriraRixEvents.Wechat.httpResponse.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            fetchData()
        }
        // WeChat's answer to the bind request below arrives while this screen is stopped.
        BriraRixEvents.Wechat.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, AccountSafeWechatEventCollector(this))

        // This initial load runs even if no event has been emitted yet.
        fetchData()
    }


    /**
     * Clears the device list up front. If the user is logged out or the request fails, the list
     * stays empty and the visible fields keep their previous text. The request runs in the view's
     * lifecycle scope, so it is cancelled together with the view.
     */
    internal fun fetchData() {
        deviceLogins.clear()
        if (UserSession.isLoggedIn()) {
            viewLifecycleOwner.lifecycleScope.launch {
                when (val it = RepositoryProvider.userApi().getPrivacyInfo(UserSession.account?.token!!)) {
                    is HttpResult.Success -> {
                        userPrivacyInfo = it.data
                        binding.accountView.text = it.data.userId
                        binding.changeBindPhoneView.text = it.data.phone
                        // Cleared again because fetchData can run several times in a row. Every
                        // call's first clear happens before earlier requests return, so without
                        // this, two responses could append their lists together.
                        deviceLogins.clear()
                        it.data.deviceList?.let { list -> deviceLogins.addAll(list) }

                        //已绑定手机号
                        if (it.data.phone.isNotEmpty()) {
                            binding.bindPhoneView.text = "换绑手机"
                        } else {
                            binding.bindPhoneView.text = "绑定手机"
                        }

                        val thirdList = it.data.oauthList
                        // Only the first oauth entry whose platform is exactly "wechat" counts. A
                        // null or empty list falls through to the unbound branch.
                        thirdList.orEmpty().firstOrNull { third ->
                            third.platform == "wechat"
                        }?.let { wechat ->
                            binding.wechatUnbindView.isVisible = false
                            binding.wechatBindView.isVisible = true
                            // createTime is read as epoch milliseconds and printed in the device's
                            // default time zone.
                            val date = Date(wechat.createTime)
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val formatDate = format.format(date)
                            binding.wechatBindView.text = "绑定时间：${formatDate}"
                            binding.wechatNameView.text = "微信：${wechat.nickname}"
                        } ?: run {
                            binding.wechatUnbindView.isVisible = true
                            binding.wechatBindView.isVisible = false
                            binding.wechatNameView.text = "微信"
                            // This click handler is only installed in the unbound branch. It asks
                            // WeChat for user-info authorization when the app is installed, and
                            // the authorization result is not handled in this method.
                            binding.wechatLayout.setOnClickListener {
                                val api = WXAPIFactory.createWXAPI(requireContext(), BuildConfig.WE_CHAT_APP_ID, true)
                                api.registerApp(BuildConfig.WE_CHAT_APP_ID)
                                if (api.isWXAppInstalled) {
                                    val req = SendAuth.Req().apply {
                                        scope = "snsapi_userinfo"
                                        state = "wechat_sdk_wxpay_demo_test"
                                    }
                                    api.sendReq(req)
                                } else {
                                    Toast.makeText(requireContext(), "请安装微信", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                    }

                    is HttpResult.Failure -> {

                    }
                }
            }
        }
    }

    companion object {

    }

}
