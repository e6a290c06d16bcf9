/*
 * Hosts one fragment whose class name and arguments come from the launching Intent, and lays a
 * full-window overlay over it that is recoloured from the eye-care flow. Window features are set
 * before super.onCreate, the fragment is added only when the container is empty, and
 * OverlayColorCollector drives the overlay colour, collected with Lifecycle.State.RESUMED.
 */
package com.brirarix.reader.ui.base

import android.os.Bundle
import android.transition.AutoTransition
import android.view.Window
import android.widget.FrameLayout
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.brirarix.bigger.R
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.FragmentSwitcher

class FragmentContainerActivity : BaseActivity() {

    var overlayView: FrameLayout? = null
    private val viewModel by viewModels<BaseActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * 设置软键盘全局模式
         */
        window?.apply {
            // These window calls must run before setContentView, because requestFeature throws
            // once content exists; a soft-mode extra of 0 keeps the default mode.
            val softMode = intent.getIntExtra("BUNDLE_SOFT_MODE_FLAG", 0)
            if (softMode != 0) {
                setSoftInputMode(softMode)
            }
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            sharedElementEnterTransition = AutoTransition()
            sharedElementExitTransition = AutoTransition()
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)
        val fragmentClassName = intent.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME")
        val argument = intent.getBundleExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE")
        if (fragmentClassName != null) {
            // 推迟进入过渡动画
            val hasActivityOption = intent.getBooleanExtra("BaseActivity.INTENT_ACTIVITY_OPTIONS", false)
            if (hasActivityOption) {
                // Postponed only when the launcher set the options flag; the enter transition then
                // waits for a later startPostponedEnterTransition call.
                supportPostponeEnterTransition()
            }
            try {
                val fragmentClass = Class.forName(fragmentClassName).asSubclass(Fragment::class.java)

                // True when the container holds no fragment, so a recreated activity keeps the
                // fragment the FragmentManager restored instead of adding a second one; a saved
                // state also yields true.
                val init = try {
                    val fragmentManager = supportFragmentManager.takeIf { !it.isStateSaved }
                        ?: throw IllegalStateException("FragmentManager isStateSaved!")
                    fragmentManager.findFragmentById(R.id.fragment_container) == null
                } catch (e: Exception) {
                    e.printStackTrace()
                    // statesaved
                    true
                }
                if (init) {
                    val fragmentSwitcher = FragmentSwitcher(supportFragmentManager)
                    fragmentSwitcher.show(
                        FragmentSwitcher.Params(
                            containerViewId = R.id.fragment_container
                        ).apply {
                            this.classLoader = getClassLoader()
                            this.fragmentClass = fragmentClass
                            this.args = argument
                            this.isReplace = true
                        }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (overlayView == null) {
            overlayView = FrameLayout(this)
        }
        // The overlay neither takes focus nor receives touches, so input passes through to the
        // fragment beneath it.
        val params = WindowManager.LayoutParams().apply {
            this.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window.addContentView(overlayView!!, params)
        viewModel.eyeCareFlow.collectWithLifecycle(
            this@FragmentContainerActivity,
            Lifecycle.State.RESUMED,
            OverlayColorCollector(this@FragmentContainerActivity)
        )
    }

}
