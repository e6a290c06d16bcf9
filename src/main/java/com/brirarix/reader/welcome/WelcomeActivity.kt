package com.brirarix.reader.welcome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import params.RequestParams
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.flow.launchWithLifecycle
import com.brirarix.commons.tools.os.FragmentSwitcher
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.ActivityFragmentContainerBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.launch
import app.prefs.KvStore
import repository.RepositoryProvider
import account.UserSession
import com.brirarix.commons.tools.os.StatusBarUtil

/**
 * Splash entry screen: it drops a duplicate launch from the launcher, makes sure an account
 * exists, and then shows either the privacy page or the splash flow in the single fragment
 * container.
 */
class WelcomeActivity :
    AppCompatActivity(R.layout.activity_fragment_container) {

    /**
     * Binds the first child of the content view, which the layout passed to the constructor
     * inflates in super.onCreate, so this throws if read before that call.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityFragmentContainerBinding.bind(childAt)
    }

    private val viewModel by viewModels<WelcomeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while the task is only brought to front
        val relaunchedFromLauncher =
            if (intent != null && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                val action = intent?.action
                val categories = intent?.categories
                !action.isNullOrEmpty() && action == Intent.ACTION_MAIN
                        && categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)
            } else {
                false
            }
        if (relaunchedFromLauncher) {
            // Returns before any setup, so a duplicate instance sends no register request and
            // shows no fragment.
            finish()
            return
        }
        //禁用返回键
        onBackPressedDispatcher.addCallback(this) {}
        // The last argument is true outside night mode and false in it.
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources))
        // navigateNext runs after the request whatever the result, so a failed or unexpected
        // result still moves on, with the account left null.
        if (UserSession.account == null) {
            lifecycleScope.launch {
                val cache = RequestParams.params
                RepositoryProvider.userApi().register(cache).let {
                    if (it is HttpResult.Success) {
                        UserSession.account = it.data
                        AppUtils.logInfo("Welcome", "Register success : ${UserSession.account}")
                    } else if (it is HttpResult.Failure) {
                        AppUtils.logInfo("Welcome", "Register failed : ${UserSession.account}")
                    }
                    navigateNext()
                }
            }
        } else {
            navigateNext()
        }
    }

    fun navigateNext() {
        // The collector is attached before enterSplash can run, and it stays active while the
        // lifecycle is at least CREATED.
        viewModel.splashReady.collectWithLifecycle(this, Lifecycle.State.CREATED, WelcomeFragmentLauncher(this))
        // Privacy page when not yet confirmed and the last refusal is more than 48 hours old
        if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) < 1
            && (((System.currentTimeMillis() - KvStore.getLong(MMKVConstant.KEY_USER_DISAGREE_PRIVACY, 0L)) / (60 * 60 * 1000)) > 48)
        ) {
            FragmentSwitcher(supportFragmentManager).show(
                FragmentSwitcher.Params(binding.fragmentContainer.id).apply {
                    classLoader = this@WelcomeActivity.classLoader
                    fragmentClass = WelcomePrivacyFragment::class.java
                }
            )
        } else {
            // The splash starts in a coroutine tied to this activity's lifecycle.
            launchWithLifecycle(Lifecycle.State.CREATED) {
                viewModel.enterSplash()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
