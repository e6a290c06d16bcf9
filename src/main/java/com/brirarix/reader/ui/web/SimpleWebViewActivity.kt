/*
 * Shows a web page full screen from a URL passed in the start Intent, with a toolbar holding a
 * close button and the page title, and a progress bar. onCreate builds the WebView in code, sets
 * its settings, a JavaScript bridge and two clients, then loads the URL. The clients send load
 * progress to updateProgress, reset it on page start, set the title on finish and cancel on SSL
 * errors. onDestroy detaches and destroys the WebView.
 */
package com.brirarix.reader.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.commons.tools.view.removeFromParent
import com.brirarix.reader.databinding.ActivitySimpleWebviewBinding
import com.brirarix.reader.ui.base.BaseActivity
import com.xiaomi.push.AppHelpers
import app.ui.util.setInsetsCallback
import kotlin.LazyThreadSafetyMode

class SimpleWebViewActivity :
    BaseActivity(R.layout.activity_simple_webview) {

    companion object {

        private const val INTENT_WEB_URL = "SimpleWebViewActivity.INTENT_WEB_URL"

        /**
         * The last value is kept in activity.progress so that repeated reports are skipped. For
         * example, 0 shows the bar at zero, 40 then 40 updates once, and 100 fills the bar and
         * then hides it until the next 0.
         */
        @JvmStatic
        fun updateProgress(activity: SimpleWebViewActivity, progress: Int) {
            when {
                progress == 0 -> {
                    activity.progress = 0
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.binding.progressBar.progress = activity.progress
                }
                activity.progress == progress -> {}
                else -> {
                    activity.progress = progress
                    activity.binding.progressBar.progress = activity.progress
                    if (activity.progress == 100) {
                        activity.binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }

        fun startActivity(context: Context, url: String?) {
            // A null or empty URL starts nothing and gives the caller no error.
            if (url.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, SimpleWebViewActivity::class.java)
            intent.putExtra(INTENT_WEB_URL, url)
            context.startActivity(intent)
        }

    }

    // The layout passed to the constructor is the only child of the content view
    val binding: ActivitySimpleWebviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy is unsynchronized, so it is read only on the main thread. It throws if the
        // content view has no child yet.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes 需要用 Activity(@LayoutRes int contentLayoutId) 构造方法初始化")
        ActivitySimpleWebviewBinding.bind(rootView)
    }

    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(INTENT_WEB_URL)
        StatusBarUtil.setStatusBar(window, lightStatusBar = AppHelpers.isNightMode(resources).not())
        // Uses the status bar height even when the bars are hidden, so the toolbar margin stays
        // the same whether they are shown or not.
        setInsetsCallback(binding.root) { v, insets ->
            val lm = binding.toolbarLayout.layoutParams as ViewGroup.MarginLayoutParams
            val statusInsets =
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            lm.topMargin = statusInsets.top
            binding.toolbarLayout.layoutParams = lm
        }
        binding.closeView.setOnClickListener {
            finish()
        }
        binding.maskBgView.isVisible = AppHelpers.isNightMode(resources)
        // Created in code with the container's context and added to fill it; onDestroy relies on
        // webView being assigned here.
        webView = WebView(binding.webviewContainer.context).apply {
            binding.webviewContainer.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        }
        // Page scripts reach WebTaskInterface as the global object named Android.
        webView.addJavascriptInterface(
            WebTaskInterface(webView, supportFragmentManager),
            "Android"
        )
        webView.settings.apply {
            databaseEnabled = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = false
            allowFileAccess = false
            domStorageEnabled = true
            setGeolocationEnabled(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //兼容模式，https页面仅允许加载http图片等被动内容
        }
        webView.webChromeClient = AndroidWebChromeClient()
        webView.webViewClient = AndroidWebViewClient()
        if (url != null && url.isNotEmpty()) {
            webView.loadUrl(url)
            webView.requestFocus()
        }
    }

    lateinit var webView: WebView
    override fun onDestroy() {
        super.onDestroy()
        // Children are removed and the view is detached from its parent before destroy is called.
        webView.removeAllViews()
        webView.removeFromParent()
        webView.destroy()
    }

    inner class AndroidWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Every progress step goes through the shared updateProgress, so equal values are
            // dropped and 100 hides the bar.
            SimpleWebViewActivity.updateProgress(this@SimpleWebViewActivity, newProgress)
        }
    }

    inner class AndroidWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Takes focus again once the page has loaded, then shows the page's own title in the
            // toolbar.
            view.requestFocus()
            binding.toolbarTitle.text = view.title
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Resetting to 0 shows the bar again for each new page, including pages reached by
            // links.
            updateProgress(this@SimpleWebViewActivity, 0)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel()
        }

    }

}
