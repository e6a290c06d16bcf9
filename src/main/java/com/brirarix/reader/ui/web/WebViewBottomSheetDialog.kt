/*
 * Shows a web page in a bottom sheet dialog, reading the address from the "bundle_url" argument.
 * If that argument is null or empty, onViewCreated dismisses the sheet at once. Otherwise it
 * builds a BottomSheetWebView inside the binding's container, configures its settings, attaches
 * download, chrome and JavaScript handlers, and then loads the page. Back presses arrive through
 * both the dialog's and the activity's dispatchers; they step back through the web history and
 * close the sheet only when there is none. onDestroyView tears the web view down.
 */
package com.brirarix.reader.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brirarix.bigger.R
import com.brirarix.commons.tools.view.removeFromParent
import com.brirarix.reader.databinding.FragmentBottomSheetWebviewBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.self.dialog.BottomSheetLayoutListener
import account.UserSession
import com.brirarix.commons.tools.os.viewBinding

class WebViewBottomSheetDialog : BaseBottomSheetDialogFragment(R.layout.fragment_bottom_sheet_webview) {

    /**
     * Holds the last load percentage reported by KmWebChromeClient.
     */
    private var progress: Int = 0
    private val binding by viewBinding(FragmentBottomSheetWebviewBinding::bind)

    /**
     * Assigned only in onViewCreated after the url check, so code that runs after an early dismiss
     * must not touch it.
     */
    private lateinit var webView: BottomSheetWebView

    override fun onDialogCreated(dialog: BottomSheetDialog) {
        // If either the coordinator or the sheet view cannot be found, the method returns before
        // the layout listener and the dialog back callback are registered.
        val coordinator =
            dialog.delegate.findViewById<ViewGroup>(com.google.android.material.R.id.coordinator) ?: return
        val bottomSheet =
            dialog.delegate.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        coordinator.addOnLayoutChangeListener(BottomSheetLayoutListener(bottomSheet, dialog, 1))

        // Owned by viewLifecycleOwner, so the callback is dropped together with the fragment's
        // view.
        dialog.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // Unregisters this callback before the sheet closes, so later back presses go
                    // to other handlers.
                    remove()
                    dismissAllowingStateLoss()
                }
            }
        })

    }

    override fun onDestroyView() {
        // the web view is never created when the dialog is dismissed for a missing url
        if (::webView.isInitialized) {
            // Children are cleared and the view is detached from its container before destroy is
            // called.
            webView.removeAllViews()
            webView.removeFromParent()
            webView.destroy()
        }
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = requireArguments().getString("bundle_url")

        if (url.isNullOrEmpty()) {
            // The allowing-state-loss variant lets the dismissal commit even when the fragment's
            // state has already been saved.
            dismissAllowingStateLoss()
            return
        }

        // Owned by the fragment, so this callback stays active for as long as the fragment's
        // lifecycle is.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        remove()
                        dismissAllowingStateLoss()
                    }
                }
            })

        val maskBgView = binding.maskBgView
        // The mask view is visible only while the resources report night mode.
        maskBgView.isVisible = com.xiaomi.push.AppHelpers.isNightMode(resources)

        //init webview
        webView = BottomSheetWebView(binding.webviewContainer.context)

        // MATCH_PARENT in both directions makes the web view fill its container.
        binding.webviewContainer.addView(
            webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        webView.settings.run {
            //本地存储
            databaseEnabled = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            //隐藏webview缩放按钮
            builtInZoomControls = false
            //允许访问文件
            allowFileAccess = true
            domStorageEnabled = true
            setGeolocationEnabled(true)
            //允许WebView使用File协议
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.setDownloadListener(WebDownloadListener(this, 1))
        webView.webChromeClient = KmWebChromeClient()
        // Page scripts can reach WebTaskInterface as the global object "Android".
        webView.addJavascriptInterface(
            WebTaskInterface(webView, parentFragmentManager),
            "Android",
        )


        if (UserSession.account != null) {
            UserSession.account!!
        }
        val bean = UserSession.account
        if (bean?.token != null) {
            UserSession.account
        }
        // The load starts only after all settings and handlers are attached, so the first page
        // already runs with them.
        webView.loadUrl(url)
        webView.requestFocus()
    }

    inner class KmWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // A value of 0 resets the stored progress. Any other value replaces it when it
            // differs, so 30 and then 70 leaves 70, while a repeated 70 changes nothing.
            when (newProgress) {
                0 -> progress= 0
                else ->{
                    if (progress != newProgress) {
                        progress = newProgress
                    }
                }
            }
        }
    }


}
