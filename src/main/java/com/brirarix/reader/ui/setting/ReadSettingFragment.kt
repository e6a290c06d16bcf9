/*
 * Builds the reading-settings screen. onViewCreated makes the status bar transparent and pushes
 * the toolbar below the status-bar inset. It then gives each setting row a
 * ReadSettingClickListener with a numeric action code and registers result listeners for four
 * dialog keys. Last, initView fills the switches and value labels with fixed starting values.
 * updateFontTraditionalChinese and updateShowFloat let outside code set one switch each through a
 * short flow collected on lifecycleScope.
 */
package com.brirarix.reader.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.ui.util.setInsetsCallback
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.reader.databinding.FragmentReadSettingBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.booklibrary.adapter.BookLibraryClickListener
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 阅读设置
 */
class ReadSettingFragment : BaseFragment(R.layout.fragment_read_setting) {

    /**
     * Built by applying FragmentReadSettingBinding.bind to the view inflated from
     * R.layout.fragment_read_setting, which is passed to BaseFragment.
     */
    val binding by viewBinding(FragmentReadSettingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()

        // getInsetsIgnoringVisibility keeps the margin even while the status bar is hidden. For
        // example, a 72 px status bar gives the toolbar a 72 px top margin, so it never slides
        // under the bar.
        setInsetsCallback(binding.root) { _, windowInsets->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            }
        }

        // 第二个参数为点击后要执行的动作编号
        binding.toolbar.setNavigationOnClickListener(ReadSettingClickListener(this, 0))
        // Each listener receives this fragment along with its code. The codes do not follow row
        // order: the toolbar uses 0, this row uses 10, and the last row uses 11.
        binding.fontTraditionalChineseLayout.setOnClickListener(ReadSettingClickListener(this, 10))
        binding.showFloatLayout.setOnClickListener(ReadSettingClickListener(this, 12))
        binding.readSoundKeyLayout.setOnClickListener(ReadSettingClickListener(this, 13))
        binding.fullscreenNextPageLayout.setOnClickListener(ReadSettingClickListener(this, 14))
        binding.autoLastReadBookLayout.setOnClickListener(ReadSettingClickListener(this, 15))
        binding.useOpenBookAnimationLayout.setOnClickListener(ReadSettingClickListener(this, 16))
        binding.readShowStateLayout.setOnClickListener(ReadSettingClickListener(this, 17))
        binding.readShowBatteryTypeLayout.setOnClickListener(ReadSettingClickListener(this, 18))
        binding.readShowBottombarLayout.setOnClickListener(ReadSettingClickListener(this, 19))
        binding.readShowBatteryTypeLayout.setOnClickListener(ReadSettingClickListener(this, 1))
        binding.readShowBatteryTypeLayout.setOnClickListener(ReadSettingClickListener(this, 2))
        binding.coverFlowerLayout.setOnClickListener(ReadSettingClickListener(this, 3))
        binding.autoDownloadFontLayout.setOnClickListener(ReadSettingClickListener(this, 4))
        binding.mineRecommendLayout.setOnClickListener(ReadSettingClickListener(this, 5))
        binding.notifyPushLayout.setOnClickListener(ReadSettingClickListener(this, 6))
        // Unlike the other rows, this one uses BookLibraryClickListener, which is built with only
        // a code and no reference to this fragment.
        binding.readAutoBuyLayout.setOnClickListener(BookLibraryClickListener(5))
        binding.screenCloseTimeLayout.setOnClickListener(ReadSettingClickListener(this, 7))
        binding.sleepTipsLayout.setOnClickListener(ReadSettingClickListener(this, 8))
        binding.readProgressRangeLayout.setOnClickListener(ReadSettingClickListener(this, 9))
        binding.readProgressShowTypeLayout.setOnClickListener(ReadSettingClickListener(this, 11))
        // Because these listeners are tied to viewLifecycleOwner, they are removed when the view
        // is destroyed. A dialog reaches them only by calling setFragmentResult with the same key
        // string on this parentFragmentManager.
        parentFragmentManager.setFragmentResultListener(
            "SettingScreenCloseTimeDialogFragment.key",
            viewLifecycleOwner
        ) { key, bundle ->

        }
        parentFragmentManager.setFragmentResultListener(
            "SettingSleepTipDialogFragment.key",
            viewLifecycleOwner
        ) { key, bundle ->

        }
        parentFragmentManager.setFragmentResultListener(
            "SettingProgressRangeDialogFragment.key",
            viewLifecycleOwner
        ) { key, bundle ->

        }
        parentFragmentManager.setFragmentResultListener(
            "SettingProgressTypeDialogFragment.key",
            viewLifecycleOwner
        ) { key, bundle ->

        }
        // Runs after all listeners are attached. It writes fixed values and does not read any
        // stored settings.
        initView()
    }

    private fun initStatusBar() {
        val window = requireActivity().window
        // The third argument is true only when AppHelpers.isNightMode reports false for the
        // current resources.
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources), 11)
    }

    private fun initView() {
        // All thirteen switches start checked, whatever the user chose earlier.
        binding.fontTraditionalChineseSwitch.isChecked = true
        binding.showFloatSwitch.isChecked = true
        binding.readSoundKeySwitch.isChecked = true
        binding.fullscreenNextPageSwitch.isChecked = true
        binding.autoLastReadBookSwitch.isChecked = true
        binding.useOpenBookAnimationSwitch.isChecked = true
        binding.readShowStateSwitch.isChecked = true
        binding.readShowBatteryTypeSwitch.isChecked = true
        binding.readShowBottombarSwitch.isChecked = true
        binding.coverFlowerSwitch.isChecked = true
        binding.autoDownloadFontSwitch.isChecked = true
        binding.mineRecommendSwitch.isChecked = true
        binding.notifyPushSwitch.isChecked = true
        // The four value labels get fixed text here. The dialog result listeners above do not
        // change these labels.
        binding.screenCloseTimeView.text = "系统"
        binding.sleepTipsView.text = "关闭"
        binding.readProgressShowTypeView.text = "百分比"
        binding.readProgressRangeView.text = "全本（部分书籍不支持）"
    }

    fun updateFontTraditionalChinese(isCheck: Boolean) {
        // flowOn(Dispatchers.IO) moves only the emit onto IO. collect runs in the coroutine
        // started by lifecycleScope.launch, so the switch is updated there. The lambda ignores the
        // emitted item and reads isCheck, which holds the same value.
        lifecycleScope.launch {
            flow {
                emit(isCheck)
            }.flowOn(Dispatchers.IO)
                .collect {
                    binding.fontTraditionalChineseSwitch.isChecked = isCheck
                }
        }
    }

    fun updateShowFloat(isCheck: Boolean) {
        // Same pattern as updateFontTraditionalChinese, applied to showFloatSwitch. The coroutine
        // belongs to the fragment's lifecycleScope, not the view's, so it is cancelled only when
        // the fragment itself is destroyed.
        lifecycleScope.launch {
            flow {
                emit(isCheck)
            }.flowOn(Dispatchers.IO)
                .collect {
                    binding.showFloatSwitch.isChecked = isCheck
                }
        }
    }
}
