/*
 * Shows the user's own page: a login header with avatar, name and today's reading minutes, a
 * horizontal reading-history list, help and preference entries, a wallet panel and a VIP panel.
 * Each panel is a component that is created lazily, then bound to an included layout of this
 * fragment's view and given its click listeners in initComponents. Whenever the page becomes
 * visible, through onResume or by being unhidden, refreshLoginInfo redraws the header from
 * UserSession and fetchData loads account and VIP data from SelfRepository into the wallet and VIP
 * components. Event-bus observers and a history-change collector are all registered against the
 * view lifecycle, so they stop when the view is destroyed.
 */
package com.brirarix.reader.ui.self

import account.UserSession
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.broswer.ui.bottom.first.DispatchObserver
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.FragmentSelfBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.home.HomeViewModel
import com.brirarix.reader.ui.login.LoginActivity
import com.brirarix.reader.ui.self.component.SelfCommonClickListener
import com.brirarix.reader.ui.self.component.SelfCommonComponent
import com.brirarix.reader.ui.self.component.SelfReadLogComponent
import com.brirarix.reader.ui.self.component.SelfUserLoginClickListener
import com.brirarix.reader.ui.self.component.SelfUserLoginComponent
import com.brirarix.reader.ui.self.component.SelfVipComponent
import com.brirarix.reader.ui.self.component.SelfWalletComponent
import com.brirarix.reader.ui.self.component.VipEntryClickListener
import com.brirarix.reader.ui.self.dialog.PreferenceSettingDialogFragment
import com.brirarix.reader.ui.setting.HelpFeedbackFragment
import com.brirarix.reader.ui.web.WebViewActivity
import app.ui.util.setInsetsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import image.ImageLoader
import com.brirarix.commons.tools.os.viewBinding

class SelfFragment : BaseFragment(R.layout.fragment_self) {
    private val binding by viewBinding(FragmentSelfBinding::bind)
    private val homeViewModels by activityViewModels<HomeViewModel>()

    /**
     * The components use lazy with LazyThreadSafetyMode.NONE, so they are built without locking on
     * first access; that access only happens from main-thread lifecycle and click callbacks.
     */
    private val userLoginComponent by lazy(LazyThreadSafetyMode.NONE) {
        SelfUserLoginComponent()
    }

    /**
     * This component is internal rather than private, so code elsewhere in the module can reach
     * it.
     */
    internal val readLogComponent by lazy(LazyThreadSafetyMode.NONE) {
        SelfReadLogComponent(object : SelfReadLogComponent.ReadLogComponentCallbacks {
            override fun onMoreClick() {
                ReadHistoryFragment.start2(requireActivity())
            }
        })
    }

    private val commonComponent by lazy(LazyThreadSafetyMode.NONE) {
        SelfCommonComponent(object : SelfCommonComponent.OnActionListener {
            override fun onFirstAction() {
                ImageLoader.startFragment(
                    requireActivity(),
                    HelpFeedbackFragment::class.java.name,
                    BaseActivity.createDefaultBundle(),
                    null
                )
            }

            override fun onSecondAction() {
                ImageLoader.showDialog(
                    PreferenceSettingDialogFragment(),
                    PreferenceSettingDialogFragment::class.java,
                    parentFragmentManager,
                    false
                )
            }
        })
    }

    /**
     * A logged-out user is sent to login, and a logged-in user gets the withdraw web page; the
     * login state is checked at click time, not at bind time.
     */
    private val walletComponent by lazy(LazyThreadSafetyMode.NONE) {
        SelfWalletComponent(object : SelfWalletComponent.WalletComponentCallbacks {
            override fun onWalletClick() {
                if (UserSession.isLoggedIn().not()) {
                    LoginActivity.startActivity(requireContext())
                } else {
                    WebViewActivity.startActivity(
                        context = requireContext(),
                        url = "https://h5.reader.example/withdraw",
                    )
                }
            }
        })
    }

    private val vipComponent by lazy(LazyThreadSafetyMode.NONE) {
        SelfVipComponent()
    }

    /**
     * This is assigned in onCreate, which runs before onResume or onHiddenChanged can call
     * fetchData, so the lateinit field is always set by the time it is read.
     */
    private lateinit var repository: SelfRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = SelfRepository()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Fragments switched with hide/show transactions do not get onResume again, so data is
        // refreshed here, but only when the page is shown again.
        if (!hidden) {
            refreshLoginInfo()
            fetchData()
        }
    }

    /**
     * If a fragment is both resumed and unhidden, the refresh can run twice; each run just redraws
     * the page and reloads the data.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginInfo()
        fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInsetsCallback(binding.root) { _, windowInsets ->
            val insetsTypeMask =
                windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            binding.topLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insetsTypeMask.top
            }
        }

        // This must run before the observers below, because their handlers may touch component
        // bindings that exist only after bind.
        initComponents()

        // The collector is handed the fragment itself and runs under the view lifecycle with state
        // CREATED rather than a later state.
        BriraRixEvents.Bookshelf.historyChanged.collectWithLifecycle(
            viewLifecycleOwner,
            state = Lifecycle.State.CREATED,
            collector = SelfReadLogCollector(this),
        )

        binding.settingView.setOnClickListener(com.google.android.material.datepicker.ScreenClickDispatcher(this, 19))

        LiveEventBus.get<Any?>("account_info_changed")
            .observe(viewLifecycleOwner, DispatchObserver(this, 3))
    }

    /**
     * Redraws the account parts (login header, wallet, VIP) after "account_info_changed".
     */
    fun showedAccountData() {
        refreshLoginInfo()
        fetchData()
    }

    private fun refreshLoginInfo() {
        userLoginComponent.binding.apply {
            val userBean = UserSession.account
            // A missing account or a null or empty token counts as logged out here, which is a
            // separate test from the UserSession.isLoggedIn() that fetchData uses.
            if (userBean == null || userBean.token.isNullOrEmpty()) {
                noLoginLayout.isVisible = true
                loginLayout.isVisible = false
            } else {
                noLoginLayout.isVisible = false
                loginLayout.isVisible = true
                Glide.with(imageView)
                    .load(userBean.avatar)
                    .into(imageView)
                loginNameView.text = userBean.nickName
            }
            // readTime is divided with integer math from milliseconds to whole minutes; for
            // example, 150000 ms / 1000 / 60 gives "2". Both header variants get the same text, so
            // whichever one is visible is correct.
            loginReadTimeView.text = String.format(
                loginReadTimeView.context.getString(
                    R.string.shelf_today_read_time,
                    (ReadTimeManager.readTime / 1000 / 60).toString()
                )
            )
            noLoginReadTimeView.text = String.format(
                noLoginReadTimeView.context.getString(
                    R.string.shelf_today_read_time,
                    (ReadTimeManager.readTime / 1000 / 60).toString()
                )
            )
        }
    }

    private fun fetchData() {
        // When logged out, null clears the wallet and VIP views and no request is made.
        if (UserSession.isLoggedIn().not()) {
            walletComponent.bindAccountInfo(null)
            vipComponent.updateVipExpiry(null)
            return
        }

        // The coroutine belongs to the view's lifecycleScope, so it is cancelled when the view is
        // destroyed and can never write into a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The three flows are collected one after another in this coroutine, so the intro
            // request starts only after the account flow completes. flowOn moves only the upstream
            // work to IO, while collect runs on the scope's main dispatcher. Each catch is empty,
            // so a failed request ends just its own flow and the next request still runs.
            repository.fetchAccountInfo()
                .flowOn(Dispatchers.IO)
                .catch {
                }
                .collect {
                    walletComponent.bindAccountInfo(it)
                }

            repository.fetchUserIntroInfo()
                .flowOn(Dispatchers.IO)
                .catch {
                }
                .collect {
                }

            repository.fetchVipInfo()
                .flowOn(Dispatchers.IO)
                .catch {
                }
                .collect {
                    // The value is treated as an expiry time in epoch milliseconds, passed
                    // straight to the VIP panel, and also used to set the header badge.
                    vipComponent.updateVipExpiry(it)
                    userLoginComponent.binding.apply {
                        if (it == null) {
                            vipView.isVisible = false
                        } else {
                            // The badge shows only while the expiry is at or after the current
                            // time; an expiry 1000 ms in the past hides it, and so does null.
                            vipView.isVisible = it >= System.currentTimeMillis()
                        }
                    }
                }
        }
    }

    private fun initComponents() {
        userLoginComponent.also {
            val userLoginBinding = binding.selfUserLoginLayout
            // Each component is bound to its included layout before its own binding is read,
            // because reading it.binding before bind has nothing to point at.
            it.bind(userLoginBinding, viewLifecycleOwner)
            userLoginBinding.noLoginLayout.setOnClickListener(SelfUserLoginClickListener(userLoginBinding, 0))
            userLoginBinding.loginLayout.setOnClickListener(SelfUserLoginClickListener(userLoginBinding, 1))
        }

        readLogComponent.also {
            it.bind(binding.selfReadLogLayout, viewLifecycleOwner)
            // The lifecycle owner is set both through bind and directly, so the component has it
            // before fetchData is called below.
            it.lifecycleOwner = viewLifecycleOwner
            it.binding.recyclerView.apply {
                adapter = it.targetAdapter
                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // The reading-history row scrolls sideways. Turning off change animations keeps
                // items that are updated in place from cross-fading.
                layoutManager = LinearLayoutManagerFixed(context, LinearLayoutManager.HORIZONTAL, false)
            }
            // The history list is loaded once when the view is created; onResume and
            // onHiddenChanged do not reload it, and changes to it arrive through the
            // historyChanged collector.
            it.fetchData(viewLifecycleOwner)
            binding.selfReadLogLayout.moreView.setOnClickListener(com.google.android.material.datepicker.ScreenClickDispatcher(it, 20))
        }

        commonComponent.also {
            it.bind(binding.selfCommonLayout, viewLifecycleOwner)
            it.binding.helpLayout.setOnClickListener(SelfCommonClickListener(it, 0))
            it.binding.preferenceLayout.setOnClickListener(SelfCommonClickListener(it, 1))
        }

        walletComponent.also {
            it.bind(binding.selfWalletLayout, viewLifecycleOwner)
            binding.selfWalletLayout.withdrawView.setOnClickListener(com.google.android.material.datepicker.ScreenClickDispatcher(it, 21))
        }

        vipComponent.also {
            val vipBinding = binding.selfVipLayout
            it.bind(vipBinding, viewLifecycleOwner)
            vipBinding.apply {
                noVipLayout.setOnClickListener(VipEntryClickListener(this, 1))
                vipLayout.setOnClickListener(VipEntryClickListener(this, 0))

                // The VIP panel is hidden only when vipSwitch is exactly 1; if no config is
                // loaded, null != 1, so the panel stays visible.
                root.isVisible = AppConfigManager.config?.vipSwitch != 1
            }

            // A config update is passed to DispatchObserver together with vipBinding, so the
            // panel's visibility can be set again after startup.
            LiveEventBus.get<Any?>("app_config_update")
                .observe(viewLifecycleOwner, DispatchObserver(vipBinding, 4))
        }
    }
}
