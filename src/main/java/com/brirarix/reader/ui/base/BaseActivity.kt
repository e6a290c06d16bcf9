/*
 * Base activity that reads two intent extras: a theme resource, applied in setTheme, and an
 * animation type. onCreate plays the enter transition for that type, and finish plays a matching
 * exit transition. finish also hides the soft keyboard and, for the last activity in a task,
 * starts the home container. onCreate paints the decor view with the theme's windowBackground
 * color and subscribes to "open_book_shelf" events for this activity's lifecycle. The companion
 * holds the extra keys, the animation codes and two preset bundles.
 */
package com.brirarix.reader.ui.base

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.bottom.first.DispatchObserver
import com.brirarix.reader.push.umeng.MfrMessageActivity
import com.brirarix.reader.ui.home.HomeContainerActivity

/**
 * 基础的 Activity:
 */
open class BaseActivity : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private val viewModel by viewModels<BaseActivityViewModel>()
    /**
     * Read in onCreate and reused by finish to pick the exit animation. DEFAULT_VALUE matches no
     * branch, which leaves the system transitions in place.
     */
    private var animationType: Int = DEFAULT_VALUE

    /**
     * An extra of 0 counts as absent, so the requested resid is used. Any nonzero extra replaces
     * every theme set through this method.
     */
    override fun setTheme(resid: Int) {
        val activityTheme = intent.getIntExtra(INTENT_ACTIVITY_THEME, DEFAULT_VALUE)
        if (activityTheme != DEFAULT_VALUE) {
            super.setTheme(activityTheme)
        } else {
            super.setTheme(resid)
        }
    }

    /**
     * Hides the keyboard first. peekDecorView returns null when the window has no decor, and then
     * nothing is hidden.
     */
    override fun finish() {
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            val currentView: View? = window.peekDecorView()
            if (currentView != null) {
                imm.hideSoftInputFromWindow(currentView.windowToken, 0)
            }
        }
        // Finishing the task root starts the home screen so the task is not left empty.
        // MfrMessageActivity is excluded from this.
        if (isTaskRoot && this !is MfrMessageActivity) { // Root Activity 至少保证一个
            HomeContainerActivity.startActivity(this, null)
        }
        // overridePendingTransition comes after super.finish so it applies to this closing
        // transition.
        super.finish()
        when (animationType) {
            ANIMATION_TYPE_LEFT -> {
                overridePendingTransition(R.anim.translate_left_in, R.anim.translate_right_out)
            }

            ANIMATION_TYPE_VOICE_CALL -> {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            ANIMATION_TYPE_BOTTOM -> {
                overridePendingTransition(R.anim.scale_in, R.anim.bottom_slide_out)
            }

            ANIMATION_TYPE_TOP -> {
                overridePendingTransition(R.anim.no_alpha, R.anim.top_slide_out)
            }

            // TOP_IN enters with a fade but exits with no animation. FADE_IN_ONLY has no branch
            // here, so it exits with the default.
            ANIMATION_TYPE_NONE, ANIMATION_TYPE_TOP_IN -> {
                overridePendingTransition(0, 0)
            }

            // 动画跟 enter 是反向动画
            ANIMATION_TYPE_FADE -> {
                overridePendingTransition(R.anim.no_alpha, R.anim.fade_out)
            }
        }
    }

    /**
     * Any Throwable thrown by the default back handling is printed instead of propagated.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read, and the transition set, before super.onCreate.
        animationType = intent.getIntExtra(INTENT_ANIMATION_TYPE, DEFAULT_VALUE)
        when (animationType) {
            ANIMATION_TYPE_LEFT -> {
                overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out)
            }

            ANIMATION_TYPE_BOTTOM -> {
                overridePendingTransition(R.anim.bottom_slide_in, R.anim.scale_out)
            }

            ANIMATION_TYPE_TOP -> {
                overridePendingTransition(R.anim.top_slide_in, R.anim.no_alpha)
            }

            ANIMATION_TYPE_NONE -> {
                overridePendingTransition(0, 0)
            }

            ANIMATION_TYPE_FADE, ANIMATION_TYPE_FADE_IN_ONLY, ANIMATION_TYPE_TOP_IN -> {
                overridePendingTransition(R.anim.fade_in, R.anim.no_alpha)
            }

            ANIMATION_TYPE_VOICE_CALL -> {
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
        super.onCreate(savedInstanceState)
        // Only color-typed window backgrounds are applied. A drawable reference falls outside the
        // color range and leaves the decor background unchanged.
        val typedValue = TypedValue()
        this.theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)
        val backgroundColor = when (typedValue.type) {
            in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> typedValue.data
            else -> null
        }
        backgroundColor?.run {
            window.decorView.rootView.setBackgroundColor(this)
        }
        // Passing this activity as owner ties the subscription to the activity's lifecycle.
        LiveEventBus.get<Any?>("open_book_shelf").observe(this, DispatchObserver(this, 1))
    }

    companion object {
        /**
         * Also the getIntExtra default, so 0 means "not supplied" for both the animation and theme
         * extras.
         */
        const val DEFAULT_VALUE = 0

        /**
         * 动画类型
         */
        const val INTENT_ANIMATION_TYPE = "BaseActivity.INTENT_ANIMATION_TYPE"
        const val ANIMATION_TYPE_LEFT = 1
        const val ANIMATION_TYPE_BOTTOM = 2
        const val ANIMATION_TYPE_TOP = 3
        const val ANIMATION_TYPE_NONE = 4
        const val ANIMATION_TYPE_FADE = 5
        const val ANIMATION_TYPE_FADE_IN_ONLY = 6
        const val ANIMATION_TYPE_TOP_IN = 7
        const val ANIMATION_TYPE_VOICE_CALL = 8

        /**
         * 自定义主题
         */
        const val INTENT_ACTIVITY_THEME = "BaseActivity.INTENT_ACTIVITY_THEME"

        /**
         * Both presets slide in from the left and differ only in the theme they request.
         */
        fun createDefaultBundle(): Bundle {
            return Bundle().apply {
                putInt(INTENT_ANIMATION_TYPE, ANIMATION_TYPE_LEFT)
                putInt(INTENT_ACTIVITY_THEME, R.style.app_theme)
            }
        }

        fun createWhiteThemeBundle(): Bundle {
            return Bundle().apply {
                putInt(INTENT_ANIMATION_TYPE, ANIMATION_TYPE_LEFT)
                putInt(INTENT_ACTIVITY_THEME, R.style.app_theme_white)
            }
        }
    }
}
