/*
 * Shows a web page in a WebView inside a pull-to-refresh tab, taking the page address and page
 * type from the fragment arguments. loadData appends status bar height, user, token and app
 * parameters to the address before loading, and runs when the lazy-load controller fires and
 * whenever the account_changed event arrives. Back presses step through the WebView history before
 * falling through to the Activity. For the "bonus" page type, task events from TaskManager are
 * passed to the page through WebTaskInterface, and the page gets the same notice every time the
 * tab is shown again.
 */
package com.brirarix.reader.ui.web

import account.UserSession
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.databinding.FragmentWebTabBinding
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.ui.base.BaseRefreshFragment
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import me.dkzwm.widget.srl.SmoothRefreshLayout
import ui.refresh.RefreshController
import com.brirarix.commons.tools.os.viewBinding

@Keep
class WebTabFragment : BaseRefreshFragment(R.layout.fragment_web_tab) {

    companion object {
        /**
         * Argument keys: without BUNDLE_WEB_URL, loadData returns without loading anything, and
         * only the value "bonus" under BUNDLE_WEB_PAGE_TYPE turns on the task observer.
         */
        const val BUNDLE_WEB_URL = "WebTabFragment.BUNDLE_WEB_URL"
        const val BUNDLE_WEB_PAGE_TYPE = "WebTabFragment.BUNDLE_WEB_PAGE_TYPE"

        /** Reloads the page for the new [account], as the tab's own account_changed observer does. */
        @JvmStatic
        fun onAccountChanged(fragment: WebTabFragment, account: UserAccountBean?) {
            AppUtils.logInfo("Web", "登陆状态改变 : $account")
            fragment.loadData()
        }
    }

    /**
     * Bound to the fragment view, so it is only usable between onViewCreated and view destruction.
     */
    private val binding: FragmentWebTabBinding by viewBinding(FragmentWebTabBinding::bind)

    // 返回键处理：网页可后退时先后退，否则交给 Activity
    private val inputBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                // Disabling first is required, because re-dispatching while still enabled would
                // call this same callback again and loop; onHiddenChanged turns it back on when
                // the tab is shown.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun initAccountObserve() {
        // The observer is tied to the view lifecycle, and each event reloads the whole page, so
        // the address is rebuilt with the current token.
        LiveEventBus.get<UserAccountBean>("account_changed").observe(viewLifecycleOwner) { bean ->
            AppUtils.logInfo("Web", "登陆状态改变 : $bean")
            loadData()
        }
    }

    private fun initTaskObserveIfNeed() {
        // Any other page type, including a missing one, registers no task observer.
        if (requireArguments().getString(BUNDLE_WEB_PAGE_TYPE) != "bonus") return
        AppUtils.logInfo("Web", "福利页tab，注册任务回调")
        TaskManager.taskEventsExposed.observe(viewLifecycleOwner) { event ->
            AppUtils.logInfo("Web", "福利页任务完成 : $event")
            val webview = binding.webView
            WebTaskInterface.onTaskFinished(webview, "task-completed", "")
        }
    }

    private fun initWebView() {
        // Night mode is read here and read again in onHiddenChanged, so the mask follows a theme
        // change made while the tab was hidden.
        binding.maskBgView.isVisible = AppHelpers.isNightMode(resources)
        val webView = binding.webView
        initWebViewConfigure(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewConfigure(webView: WebView) {
        webView.settings.apply {
            // 关闭数据库存储
            databaseEnabled = false
            // 开启Js支持
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // 关闭缩放控制
            builtInZoomControls = false
            // 开启文件读取和本地资源存储权限
            allowFileAccess = true
            domStorageEnabled = true
            // 开启定位功能
            setGeolocationEnabled(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 允许https页面加载http图片等被动资源
        }
        // 下载链接交给外部浏览器打开
        webView.setDownloadListener { url, _, _, _, _ ->
            try {
                // A VIEW intent with the BROWSABLE category hands the download address to an app
                // outside this one.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
        // WebConsole
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.d("Console", consoleMessage.message())
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // This runs on every progress update above 90, so a single load can call
                // autoRefresh several times, for example at 95 and again at 100.
                if (newProgress > 90) {
                    refreshHelper.autoRefresh()
                }
            }
        }
        // Page scripts reach this object under the name "Android", and it takes effect for pages
        // loaded after this point.
        webView.addJavascriptInterface(
            WebTaskInterface(webView, parentFragmentManager), "Android"
        )
    }

    private fun loadData() {
        // A missing address makes requireNotNull throw, and the catch ends loadData without
        // touching the WebView.
        val url = try {
            requireNotNull(requireArguments().getString(BUNDLE_WEB_URL))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // status_bar is empty when the fragment has no context, and token is empty when
        // UserSession has no account.
        val targetUrl = appendParams(
            url,
            mapOf(
                "status_bar" to context?.let { DisplayUtils.getStatusBarHeight(it).toString() }.orEmpty(),
                getUserPair(),
                "token" to UserSession.account?.token.orEmpty(),
                "web_ver" to "1",
                "pkg" to "com.brirarix.bigger",
            )
        )
        // 完整地址带有 token，日志只记录原始地址
        AppUtils.logInfo("WebTab", "Load url : $url")
        refreshHelper.refreshLayout.autoRefresh(2)
        binding.webView.loadUrl(targetUrl)
        binding.webView.requestFocus()
        lazyDataHelper.clearNoResult()
    }

    // 刷新
    override fun createRefreshHelper(): RefreshController {
        val currentHost: SmoothRefreshLayout = binding.refreshLayout
        return currentHost.let {
            RefreshController(it).apply {
                // reload() reloads whatever page the WebView shows now, which may be one the user
                // navigated to, and does not rebuild the address with new parameters.
                refreshCallback = {
                    binding.webView.reload()
                }
            }
        }
    }

    // 懒加载
    override fun createLazyDataHelper(): LazyLoadController {
        // loadData is the load action of the lazy-load controller.
        return LazyLoadController({
            loadData()
        }, null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppUtils.logInfo("WebTab", "onHiddenChanged : hide=$isHidden")
        if (!hidden) {
            binding.maskBgView.isVisible = AppHelpers.isNightMode(resources)
            // The callback is added again on every show, and it stays tied to the view lifecycle.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, inputBackPressedCallback)
            // 重新显示时通知网页刷新任务状态
            val webView = binding.webView
            // The page gets the "task-completed" notice each time the tab is shown, whatever the
            // page type.
            WebTaskInterface.onTaskFinished(webView, "task-completed", "")
        }
        // The callback is on only while the tab is visible, so a hidden tab never takes back
        // presses, and showing the tab undoes the disable set in handleOnBackPressed.
        inputBackPressedCallback.isEnabled = !hidden
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView is set up before the observers are registered, because their callbacks call
        // loadData or pass events to the WebView.
        initWebView()
        initTaskObserveIfNeed()
        initAccountObserve()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, inputBackPressedCallback)
    }
}
