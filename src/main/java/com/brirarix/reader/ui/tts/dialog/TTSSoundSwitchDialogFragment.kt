/*
 * Hosts the voice pickers in a bottom sheet, with a ViewPager fed by TTSSoundSwitchTabPagerAdapter
 * and a MagicIndicator tab strip built on a CommonNavigator. Both read the same tabTitles list,
 * which holds one title, so pages and tabs line up by index.
 */
package com.brirarix.reader.ui.tts.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.reader.databinding.FragmentTtsSoundSwitchDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.reader.ui.tts.dialog.adapter.TTSSoundSwitchTabPagerAdapter
import com.xiaomi.push.AppHelpers
import indicator.PageChangeForwarder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.brirarix.commons.tools.os.viewBinding

class TTSSoundSwitchDialogFragment :
    BaseBottomSheetDialogFragment(com.brirarix.bigger.R.layout.fragment_tts_sound_switch_dialog) {

    val binding by viewBinding(FragmentTtsSoundSwitchDialogBinding::bind)

    val tabTitles = AppHelpers.toArrayList(arrayOf(
        "基础语音"
    ))

    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // childFragmentManager is used because the pages are fragments nested inside this dialog.
        TTSSoundSwitchTabPagerAdapter(childFragmentManager, tabTitles)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = targetAdapter

        // tab
        val indicatorAdapter = TTSSoundSwitchTabAdapter(this)
        val commonNavigator = CommonNavigator(requireContext()).apply {
            isReselectWhenLayout = false
            leftPadding = AppHelpers.dpToPx(20)
            rightPadding = AppHelpers.dpToPx(20)
            adapter = indicatorAdapter
        }
        binding.tabLayout.apply {
            navigator = commonNavigator
        }
        // Forwards pager scroll and selection events to the tab strip so the indicator follows
        // swipes.
        binding.viewPager.addOnPageChangeListener(PageChangeForwarder(binding.tabLayout))

        binding.closeView.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the fragment state was already saved.
            dismissAllowingStateLoss()
        }
    }
}
