/*
 * Hosts a WebView that is built in code when the view is created, set up for JavaScript and DOM
 * storage, and pointed at the URL from the fragment arguments with user, token and layout query
 * parameters added. The webView field is lateinit, so loadData and every callback that touches it
 * depend on onViewCreated having assigned it first; onDestroyView destroys it. Global events, VIP
 * status changes and account changes reload the page, and completed tasks are sent to the page
 * through WebTaskInterface. The chrome client drives the progress bar and the empty view, and
 * fills the toolbar title when none was passed in.
 */
package com.brirarix.reader.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.view.removeFromParent
import com.brirarix.reader.databinding.FragmentWebviewBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.task.TaskManager
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import app.ui.util.setInsetsCallback
import account.UserSession
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.commons.tools.os.DisplayUtils

class WebViewFragment : BaseFragment(R.layout.fragment_webview) {

    val binding by viewBinding(FragmentWebviewBinding::bind)

    lateinit var webView: WebView

    /**
     * Read from the arguments in onViewCreated. hybridEnabled keeps the empty view up until
     * loading passes 85 percent. hasToolbar decides whether the toolbar is shown and whether a
     * status_bar parameter is sent.
     */
    private var hybridEnabled = false
    private var hasToolbar = false
    private var toolbarTitle: String? = null
    /**
     * Last progress value applied to the progress bar, used to skip repeated callbacks that carry
     * the same value.
     */
    private var progress = 0

    override fun onDestroyView() {
        // The WebView is detached from its container before destroy(), and it is torn down before
        // the base class clears the view.
        webView.removeAllViews()
        webView.removeFromParent()
        webView.destroy()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            hybridEnabled = it.getBoolean(BUNDLE_ENABLE_HYBRID, false)
            hasToolbar = it.getBoolean(BUNDLE_HAS_TOOLBAR, false)
            toolbarTitle = it.getString(BUNDLE_TOOLBAR_TITLE, null)
            it.getString(BUNDLE_WEB_URL, null)
        }
        requireActivity().window.apply {
            StatusBarUtil.setStatusBar(this, lightStatusBar = !AppHelpers.isNightMode(resources))
        }
        // The toolbar top margin follows the status bar inset even while the bars are hidden, so
        // the toolbar sits below the status bar area.
        setInsetsCallback(binding.root) { _, windowInsetsCompat ->
            binding.toolbarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }
        binding.toolbarLayout.isVisible = hasToolbar
        with(binding) {
            closeView.setOnClickListener { requireActivity().finish() }
            // A title from the arguments takes priority; when there is none, onReceivedTitle may
            // fill it from the page.
            if (!this@WebViewFragment.toolbarTitle.isNullOrEmpty()) {
                toolbarTitle.text = this@WebViewFragment.toolbarTitle
            }
            maskBgView.isVisible = AppHelpers.isNightMode(resources)
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // At the start of the WebView history the callback removes itself and
                    // dispatches back again, so the next handler runs instead of this callback
                    // again.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        remove()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).observe(null)
        // Without hybrid mode the content shows at once; with it, the empty view stays until
        // onProgressChanged passes 85.
        if (!hybridEnabled) {
            binding.emptyView.showContent()
        }
        // The WebView is created with the container's context and added at full size. It must
        // exist before loadData and the callbacks registered below.
        webView = WebView(binding.webviewContainer.context)
        binding.webviewContainer.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // 开启 WebView 的 js
        val webSetting = webView.settings
        webSetting.databaseEnabled = false
        webSetting.javaScriptEnabled = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.builtInZoomControls = false // WebView是否支持多点缩放
        webSetting.allowFileAccess = true    //设置可以访问文件
        webSetting.domStorageEnabled = true
        webSetting.setGeolocationEnabled(true) //启用地理定位
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 下载链接交给浏览器打开
        webView.setDownloadListener(WebDownloadListener(this, 2))
        webView.webChromeClient = KmWebChromeClient()
        webView.webViewClient = KmWebViewClient()
        // Page scripts reach WebTaskInterface through the global name Android.
        webView.addJavascriptInterface(
            WebTaskInterface(webView, parentFragmentManager),
            "Android"
        )
        loadData()
        // Each global event reloads the current page, then loads the argument URL again with fresh
        // parameters.
        BriraRixEvents.Global.events.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            webView.reload()
            loadData()
        }
        LiveEventBus.get<Any?>("vip_status_change").observe(viewLifecycleOwner, WebStateObserver(this, 0))
        TaskManager.taskEventsExposed.observe(viewLifecycleOwner) { task ->
            AppUtils.logInfo("Web", "福利页任务完成 : $task")
            WebTaskInterface.onTaskFinished(webView, "task-completed", "")
        }
        LiveEventBus.get<Any?>("account_changed").observe(viewLifecycleOwner, WebStateObserver(this, 1))
    }

    fun loadData() {
        // If the arguments or the URL argument are missing, the error is printed and nothing
        // loads.
        val url = try {
            requireNotNull(requireArguments().getString(BUNDLE_WEB_URL))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // With a toolbar, the placeholder pair has an empty value and appendParams drops it, so
        // status_bar is sent only without a toolbar, for example status_bar=72 for a height of 72.
        // An empty user id or token is dropped the same way.
        val pairs = arrayOf(
            if (hasToolbar) {
                "" to ""
            } else {
                "status_bar" to (context?.let { DisplayUtils.getStatusBarHeight(it) }?.toString().orEmpty())
            },
            getUserPair(),
            "token" to (UserSession.account?.token.orEmpty()),
            "web_ver" to "1",
            "pkg" to "com.brirarix.bigger",
        )
        val reqUrl = appendParams(url, pairs.toMap())
        AppUtils.logInfo("WebActivity", "Load url : $url")
        webView.loadUrl(reqUrl)
        webView.requestFocus()
    }

    inner class KmWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            view.requestFocus()
        }
    }

    inner class KmWebChromeClient : WebChromeClient() {
        //改写截获WebView的加载进度方法
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress 0 marks a new load, so the bar is shown and reset. Later values apply only
            // when they differ from the last one; for 10, 90 and 100, the content shows at 90 and
            // the bar hides at 100.
            when (newProgress) {
                0 -> {
                    binding.progressBar.visibility = View.VISIBLE
                    progress = newProgress
                    binding.progressBar.progress = progress
                }

                else -> when (progress != newProgress) {
                    true -> {
                        progress = newProgress
                        binding.progressBar.progress = progress
                        if (progress > 85) {
                            binding.emptyView.showContent()
                        }
                        if (progress == 100) {
                            binding.progressBar.visibility = View.GONE
                        }
                    }

                    false -> {}
                }
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (toolbarTitle.isNullOrEmpty()) {
                title?.let {
                    // Titles that contain "http" are kept out of the toolbar.
                    if (!title.contains("http")) {
                        binding.toolbarTitle.text = title
                    }
                }
            }
        }
    }

    /**
     * Argument keys: loadData requires BUNDLE_WEB_URL, and the others default to false or null.
     */
    companion object {
        const val BUNDLE_ENABLE_HYBRID = "WebViewFragment.BUNDLE_ENABLE_HYBRID"
        const val BUNDLE_HAS_TOOLBAR = "WebViewFragment.BUNDLE_HAS_TOOLBAR"
        const val BUNDLE_TOOLBAR_TITLE = "WebViewFragment.BUNDLE_TOOLBAR_TITLE"
        const val BUNDLE_WEB_URL = "WebViewFragment.BUNDLE_WEB_URL"
    }
}
