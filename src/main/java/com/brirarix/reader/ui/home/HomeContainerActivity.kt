/*
 * Hosts the home screen in one fragment container, showing either the green-mode page or the tab
 * host depending on the KEY_GREEN_MODE flag in KvStore. The flag is read on create and again on
 * every new intent. Back presses and deeplinks both change tabs through the shared HomeViewModel.
 * The companion launcher passes arguments to HomeTabHostFragment through its static pendingArgs
 * holder before starting the activity.
 */
package com.brirarix.reader.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.FragmentSwitcher
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.KMApplication
import com.brirarix.reader.config.update.UpdateStatus
import com.brirarix.reader.databinding.ActivityFragmentContainerBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.greenmode.GreenModePageFragment
import app.prefs.KvStore
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import appupdate.AppUpdateManager
import java.util.concurrent.TimeUnit

class HomeContainerActivity : BaseActivity(R.layout.activity_fragment_container) {

    val viewModel by viewModels<HomeViewModel>()

    /**
     * Binds to the first child of the content view, which exists because the layout is passed to
     * the BaseActivity constructor; if it is missing, the first access throws
     * IllegalArgumentException. No locking is used, so read this only on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val childAt = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: throw IllegalArgumentException("viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316")
        ActivityFragmentContainerBinding.bind(childAt)
    }

    private val backPressedCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            // A null value counts as not selected, so back first returns to the shelf, and only a
            // back press while the shelf is showing closes the activity.
            if (viewModel.shelfSelected.value == true) {
                finish()
            } else viewModel.openBookShelf()
        }
    }

    fun switchHomeFragment(isGreenMode: Boolean) {
        val fragmentManager = supportFragmentManager
        val fragmentSwitcher = FragmentSwitcher(fragmentManager)

        // Despite its name, this is the tag of the fragment being left: in green mode the tab host
        // is looked up, otherwise the green-mode page, so a stale instance of the other mode is
        // removed before the new one is shown.
        val nextFragmentTag = if (isGreenMode) HomeTabHostFragment::class.java.name else GreenModePageFragment::class.java.name
        if (!fragmentSwitcher.isEmpty(binding.fragmentContainer.id)) {
            try {
                val manager = fragmentSwitcher.fragmentManager
                val previousFragment = manager.findFragmentByTag(nextFragmentTag)
                previousFragment?.let {
                    manager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val nextFragmentClass = if (isGreenMode) GreenModePageFragment::class.java else HomeTabHostFragment::class.java
        fragmentSwitcher.show(
            FragmentSwitcher.Params(binding.fragmentContainer.id).apply {
                this.classLoader = this@HomeContainerActivity.classLoader
                this.fragmentClass = nextFragmentClass
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val statusColor = ContextCompat.getColor(this, R.color.neutral2_daynight)
        val statusDarkTextColor = AppHelpers.isNightMode(resources).not()
        StatusBarUtil.setStatusBar(
            window, statusColor, statusDarkTextColor
        )
        val isGreenMode = KvStore.getBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        switchHomeFragment(isGreenMode)

        // 记录请求 READ_PHONE_STATE 权限的时间
        if (ContextCompat.checkSelfPermission(
                KMApplication.getInstance(), Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val privacyConfirmVersion = KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0)
            if (privacyConfirmVersion == 1) { // 已有隐私权限
                val now = System.currentTimeMillis()
                val firstInstallTime = KvStore.getLong(
                    MMKVConstant.KEY_FIRST_INSTALL_TIME, now
                )
                // A missing install time defaults to now, which gives a difference of 0, so this
                // one-day check fails. Example: installed 30 hours ago with no earlier record (0),
                // both the 1-day and 2-day checks pass, and now is stored.
                if (now - firstInstallTime >= TimeUnit.DAYS.toMillis(1)) {
                    val lastReqPhoneState = KvStore.getLong(
                        MMKVConstant.KEY_LAST_REQ_PHONE_STATE, 0L
                    )
                    // Only the timestamp is written here. Because of the 2-day gap, a record made
                    // on day 1 blocks another until day 3.
                    if (now - lastReqPhoneState >= TimeUnit.DAYS.toMillis(2) && !isDestroyed && !isFinishing) {
                        KvStore.putLong(MMKVConstant.KEY_LAST_REQ_PHONE_STATE, now)
                    }
                }
            }
        }

        handleDeeplink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reading the flag again lets a changed green-mode setting take effect when the activity
        // is brought back by a new intent.
        val isGreenMode = KvStore.getBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        switchHomeFragment(isGreenMode)
        handleDeeplink(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // A FORCE status asks showUpdate for a forced prompt, and any other non-NONE status asks
        // for a normal one. This runs on every start, so returning from the background checks
        // again.
        val status = AppUpdateManager.getUpdateStatus()
        if (status != UpdateStatus.NONE) {
            AppUpdateManager.showUpdate(this, status == UpdateStatus.FORCE)
        }
    }

    private fun handleDeeplink(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            lifecycleScope.launch {
                // The wait runs in lifecycleScope, so it is cancelled if the activity is destroyed
                // first. Missing or unknown page values match no branch and do nothing.
                delay(500)
                val uri = intent.data!!
                AppUtils.logInfo("Home", "Init deeplink : $uri")
                when (uri.getQueryParameter("page")) {
                    "shelf" -> {
                        viewModel.openBookShelf()
                    }

                    "library" -> {
                        viewModel.openBookLibrary()
                    }

                    "category" -> {
                        viewModel.openBookCategory()
                    }

                    "welfare" -> {
                        viewModel.openWelfare()
                    }

                    "me" -> {
                        viewModel.run {
                            val target = Uri.Builder().scheme("brirarix")
                                .encodedAuthority("mine")
                                .build()

                            HomeTabHostFragment.pendingArgs.bundle = Bundle().apply {
                                putParcelable("BUNDLE_URI", target)
                            }

                            emitAppLink()
                            viewModel.shelfSelected.postValue(false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, data: Bundle? = null) {
            // Null data clears any earlier pending bundle, so arguments from a previous launch are
            // not reused.
            HomeTabHostFragment.pendingArgs.bundle = data

            context.startActivity(
                Intent(context, HomeContainerActivity::class.java).apply {
                    putExtra(BaseActivity.INTENT_ANIMATION_TYPE, BaseActivity.ANIMATION_TYPE_FADE_IN_ONLY)
                    // NEW_TASK lets a non-Activity context start this activity, and CLEAR_TOP
                    // removes activities above an existing instance.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            )
        }
    }
}
