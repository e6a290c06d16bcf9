/*
 * Hosts the reader's bottom menu: chapters, light, night and settings tabs over a ViewPager2, plus
 * floating listen and pay-activity buttons. The constructor inflates the layout and resolves every
 * view into a binding. It then builds the pager adapter from the hosting BookReaderActivity's view
 * model, so this view can only be created with that activity as its context. Callers drive it
 * through tabState and the update methods, which read ReaderConfig, BookTtsManager,
 * BookListenManager and the pay and app config managers on every call instead of caching them.
 * isPageInit and isShowing are plain flags that callers set and read.
 */
package com.brirarix.reader.broswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.brirarix.bigger.R
import com.brirarix.reader.book.BookListenManager
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.broswer.ui.BookReaderActivity
import com.brirarix.reader.broswer.ui.bottom.first.FirstPageAdapter
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.BottomPopupReaderFirstPageBinding
import com.brirarix.reader.pay.activities.PayActivitiesManager
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.view.textview.CustomTextView
import com.brirarix.reader.util.show
import com.brirarix.reader.util.hide

class ReadBottomMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val binding: BottomPopupReaderFirstPageBinding

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.bottom_popup_reader_first_page, this, false)
        addView(root)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = R.id.background_view
        // Each lookup sets missingId before it runs, so when the block yields null the exception
        // names the first view not found. For example, a missing iv_light reports iv_light even
        // though the views before it resolved.
        binding = run {
            val backgroundView = ViewBindings.findChildViewById<View>(root, R.id.background_view)
                ?: return@run null
            missingId = R.id.btn_float_listen_book
            val btnFloatListenBook = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.btn_float_listen_book)
                ?: return@run null
            missingId = R.id.btn_float_pay_activity
            val btnFloatPayActivity = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.btn_float_pay_activity)
                ?: return@run null
            missingId = R.id.iv_chapters
            val ivChapters = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_chapters)
                ?: return@run null
            missingId = R.id.iv_light
            val ivLight = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_light)
                ?: return@run null
            missingId = R.id.iv_night
            val ivNight = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_night)
                ?: return@run null
            missingId = R.id.iv_settings
            val ivSettings = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_settings)
                ?: return@run null
            missingId = R.id.tv_chapters
            val tvChapters = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_chapters)
                ?: return@run null
            missingId = R.id.tv_light
            val tvLight = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_light)
                ?: return@run null
            missingId = R.id.tv_night
            val tvNight = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_night)
                ?: return@run null
            missingId = R.id.tv_settings
            val tvSettings = ViewBindings.findChildViewById<CustomTextView>(root, R.id.tv_settings)
                ?: return@run null
            missingId = R.id.vg_chapters_area
            val vgChaptersArea = ViewBindings.findChildViewById<LinearLayout>(root, R.id.vg_chapters_area)
                ?: return@run null
            missingId = R.id.vg_light_area
            val vgLightArea = ViewBindings.findChildViewById<LinearLayout>(root, R.id.vg_light_area)
                ?: return@run null
            missingId = R.id.vg_night_area
            val vgNightArea = ViewBindings.findChildViewById<LinearLayout>(root, R.id.vg_night_area)
                ?: return@run null
            missingId = R.id.vg_settings_area
            val vgSettingsArea = ViewBindings.findChildViewById<LinearLayout>(root, R.id.vg_settings_area)
                ?: return@run null
            missingId = R.id.vg_tab_area
            val vgTabArea = ViewBindings.findChildViewById<LinearLayout>(root, R.id.vg_tab_area)
                ?: return@run null
            missingId = R.id.vp_controller
            val vpController = ViewBindings.findChildViewById<ViewPager2>(root, R.id.vp_controller)
                ?: return@run null
            // The binding needs the root to be a RelativeLayout. A layout with another root type
            // fails here with a ClassCastException rather than the missing-view error.
            BottomPopupReaderFirstPageBinding(
                root as RelativeLayout,
                backgroundView,
                btnFloatListenBook,
                btnFloatPayActivity,
                ivChapters,
                ivLight,
                ivNight,
                ivSettings,
                tvChapters,
                tvLight,
                tvNight,
                tvSettings,
                vgChaptersArea,
                vgLightArea,
                vgNightArea,
                vgSettingsArea,
                vgTabArea,
                vpController,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    /** Set once ReadMenu has wired the pager and the buttons. */
    var isPageInit = false

    /**
     * Both casts require the context to be a BookReaderActivity, or construction throws a
     * ClassCastException. This runs after init has set binding, because Kotlin initialises
     * properties and init blocks in declaration order.
     */
    val pageAdapter = FirstPageAdapter(
        context as FragmentActivity,
        (context as BookReaderActivity).viewModel,
    )

    /**
     * Binding is touched only when a page is selected, well after construction. The selected
     * position goes into a task posted to the pager, so the work runs later on the UI thread
     * rather than inside the callback.
     */
    val mViewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.vpController.post(
                androidx.profileinstaller.DeferredTask(this@ReadBottomMenuView, position, 1, context)
            )
        }
    }

    val menuListener = com.google.android.material.snackbar.SharedClickDispatcher(4, this, context)

    /**
     * The current theme is read on each call, so this must run again after a theme change. The
     * pager and the tab row always get the same background resource.
     */
    fun updateBackground() {
        binding.vpController.setBackgroundResource(ReaderConfig.getCurrentTheme().bgColorId)
        binding.vgTabArea.setBackgroundResource(ReaderConfig.getCurrentTheme().bgColorId)
    }

    /**
     * Tab codes read by updateTabSelection are 1 for chapters, 2 for light and 3 for settings.
     * DEFAULT_STATE (0), or any other value, leaves all three unselected.
     */
    var tabState = DEFAULT_STATE

    var isShowing: Boolean = false

    fun updateTabSelection() {
        binding.ivChapters.isSelected = tabState == 1
        binding.ivLight.isSelected = tabState == 2
        // The night icon ignores tabState and stays selected while dark mode is on. For example,
        // tabState 1 in dark mode selects both the chapters and night icons.
        binding.ivNight.isSelected = ReaderConfig.isDarkMode()
        binding.ivSettings.isSelected = tabState == 3
    }

    fun updateListenButton() {
        // The button starts hidden and can only be shown when the view model reports the chapter
        // as locked. An unlocked chapter always ends with the button hidden.
        binding.btnFloatListenBook.hide()
        if ((context as BookReaderActivity).viewModel.isChapterLocked()) {
            // While TTS is playing, the button stays hidden if the book being listened to has this
            // reader's book id, and is shown otherwise. When nothing is playing it is shown.
            if (BookTtsManager.isPlaying) {
                val bindingBtnFloatListenBook = binding.btnFloatListenBook
                // 正在听当前这本书时不显示悬浮听书按钮
                if ((context is BookReaderActivity) &&
                    ((context as BookReaderActivity).viewModel.bookId == BookListenManager.bookDetail?.id)
                ) {
                    bindingBtnFloatListenBook.hide()
                    return
                }

                bindingBtnFloatListenBook.show()

            } else {
                binding.btnFloatListenBook.show()
            }
        }
    }

    fun updatePayActivityButton() {
        // Both checks must pass: the reader pay config must be valid and vipSwitch must differ
        // from 1. A null AppConfigManager.config gives null != 1, which counts as passing.
        val shouldShowFloatButton = PayActivitiesManager.config?.reader?.isValid() == true &&
            AppConfigManager.config?.vipSwitch != 1

        if (shouldShowFloatButton) {
            // The reader config is read again because the check above did not keep it. A null here
            // falls through to hiding the button.
            val bindingPayActivity = PayActivitiesManager.config?.reader
            if (bindingPayActivity != null) {
                Glide.with(binding.btnFloatPayActivity)
                    .load(bindingPayActivity.image)
                    .into(binding.btnFloatPayActivity)
                // The link and type are stored as tags on the button, so they travel with the view
                // for whatever handles its clicks.
                binding.btnFloatPayActivity.setTag(R.id.id_link, bindingPayActivity.url)
                binding.btnFloatPayActivity.setTag(R.id.id_type, bindingPayActivity.type)
                binding.btnFloatPayActivity.show()
                return
            }
        }
        // This is reached whenever the checks fail or the config is null, so a button shown
        // earlier is hidden again.
        binding.btnFloatPayActivity.hide()
    }

    fun setNightBtnText() {
        // The label is the opposite of the current mode: dark mode shows 日间 (day), otherwise 夜间
        // (night).
        binding.tvNight.text = (if (ReaderConfig.isDarkMode()) "日间" else "夜间")
    }
}
