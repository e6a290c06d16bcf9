/*
 * Opens a web page as a screen of its own by hosting a single WebViewFragment in
 * fragment_container. startActivity and createIntent pack the address, the hybrid flag, the
 * toolbar flag and the title into intent extras. onCreate copies them into the fragment's argument
 * Bundle and shows the fragment only when the container holds none. Any exception in onCreate is
 * printed and caught, so the activity then stays open with no fragment shown.
 */
package com.brirarix.reader.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.FragmentSwitcher
import com.brirarix.reader.ui.base.BaseActivity

/**
 * webview独立页面承载activity
 */
class WebViewActivity : BaseActivity(R.layout.activity_fragment_container) {
    companion object {
        fun startActivity(
            context: Context,
            url: String?,
            enableHybrid: Boolean = true,
            hasToolbar: Boolean = false,
            toolbarTitle: String? = null,
            extras: Bundle? = null
        ) {
            // A null or empty address starts nothing and gives no error.
            if (url.isNullOrEmpty()) return
            context.startActivity(
                createIntent(
                    context,
                    url,
                    enableHybrid,
                    hasToolbar,
                    toolbarTitle,
                    extras
                )
            )
        }

        fun createIntent(
            context: Context,
            url: String,
            enableHybrid: Boolean,
            hasToolbar: Boolean,
            toolbarTitle: String?,
            extras: Bundle?
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            // The caller's extras go in first, so the four keys written next replace any entries
            // of the same name.
            if (extras != null) {
                intent.putExtras(extras)
            }
            intent.putExtra(INTENT_WEB_URL, url)
            intent.putExtra(INTENT_ENABLE_HYBRID, enableHybrid)
            intent.putExtra(INTENT_HAS_TOOLBAR, hasToolbar)
            // A null title is stored as null, and the fragment argument gets that same null.
            intent.putExtra(INTENT_TOOLBAR_TITLE, toolbarTitle)
            return intent
        }

        /**
         * The keys are private, so callers outside this class go through createIntent.
         */
        private const val INTENT_WEB_URL = "WebViewActivity.INTENT_WEB_URL"
        private const val INTENT_ENABLE_HYBRID = "WebViewActivity.INTENT_ENABLE_HYBRID"
        private const val INTENT_HAS_TOOLBAR = "WebViewActivity.INTENT_HAS_TOOLBAR"
        private const val INTENT_TOOLBAR_TITLE = "WebViewActivity.INTENT_TOOLBAR_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            with(intent) {
                // A missing address throws here, and the outer catch leaves the activity with no
                // fragment.
                val webUrl = getStringExtra(INTENT_WEB_URL) ?: throw NullPointerException()
                // A missing flag reads as false here, whereas startActivity defaults enableHybrid
                // to true.
                val enableHybrid = getBooleanExtra(INTENT_ENABLE_HYBRID, false)
                val hasToolbar = getBooleanExtra(INTENT_HAS_TOOLBAR, false)
                val toolbarTitle = getStringExtra(INTENT_TOOLBAR_TITLE)
                val bundle = Bundle().apply {
                    // These keys are written as plain string literals, not shared constants, so
                    // any change to them has to be made by hand.
                    putString("WebViewFragment.BUNDLE_WEB_URL", webUrl)
                    putBoolean("WebViewFragment.BUNDLE_ENABLE_HYBRID", enableHybrid)
                    putBoolean("WebViewFragment.BUNDLE_HAS_TOOLBAR", hasToolbar)
                    putString("WebViewFragment.BUNDLE_TOOLBAR_TITLE", toolbarTitle)
                }
                // 查询失败时仍按未添加处理
                val isFragmentStateSaved = try {
                    // The value is true when the container is empty, and false when a fragment is
                    // already there, for example one restored after the activity was recreated.
                    val fragmentManager = supportFragmentManager.takeUnless { it.isStateSaved }
                        ?: throw IllegalStateException("FragmentManager isStateSaved!")
                    fragmentManager.findFragmentById(R.id.fragment_container) == null
                } catch (e: Exception) {
                    e.printStackTrace()
                    true
                }
                // Skipping this when a fragment already exists keeps a second WebViewFragment from
                // being stacked on top of the restored one.
                if (isFragmentStateSaved) {
                    FragmentSwitcher(supportFragmentManager).show(
                        FragmentSwitcher.Params(R.id.fragment_container).apply {
                            classLoader = this@WebViewActivity.classLoader
                            fragmentClass = WebViewFragment::class.java
                            args = bundle
                        },
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
