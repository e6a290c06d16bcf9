/*
 * Lets the user pick one of four recommendation-count options in a bottom sheet backed by KvStore.
 * When the view is created, the stored count is read and the checkbox whose index matches it is
 * marked, with rows one to four standing for the values 0 to 3. Every tap goes to
 * SettingNotifyCountClickListener with a tag. saveRecommendCount stores a choice, signals the
 * parent through a fragment result and closes the sheet.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentSettingNotifyCountDialogBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import app.prefs.KvStore
import com.brirarix.commons.tools.os.viewBinding

class SettingNotifyCountDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_setting_notify_count_dialog) {

    private val binding by viewBinding(FragmentSettingNotifyCountDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When nothing is stored yet the default is 1, so the second row shows as checked. A
        // stored 5 would match none of the four rows and leave every box unchecked.
        val getRecommendCount = KvStore.getInt(MMKVConstant.KEY_PREFERENCE_RECOMMEND_COUNT, 1)
        binding.setCheckView1.setImageResource(
            if (getRecommendCount == 0) {
                R.drawable.ic_checkbox_activated
            } else {
                R.drawable.ic_checkbox_normal
            }
        )
        binding.setCheckView2.setImageResource(
            if (getRecommendCount == 1) {
                R.drawable.ic_checkbox_activated
            } else {
                R.drawable.ic_checkbox_normal
            }
        )
        binding.setCheckView3.setImageResource(
            if (getRecommendCount == 2) {
                R.drawable.ic_checkbox_activated
            } else {
                R.drawable.ic_checkbox_normal
            }
        )
        binding.setCheckView4.setImageResource(
            if (getRecommendCount == 3) {
                R.drawable.ic_checkbox_activated
            } else {
                R.drawable.ic_checkbox_normal
            }
        )
        // Tags go 0 for toolbar navigation, 1 for close, and 2 to 5 for rows one to four.
        binding.toolbar.setNavigationOnClickListener(SettingNotifyCountClickListener(this, 0))
        binding.setLayout1.setOnClickListener(SettingNotifyCountClickListener(this, 2))
        binding.setLayout2.setOnClickListener(SettingNotifyCountClickListener(this, 3))
        binding.setLayout3.setOnClickListener(SettingNotifyCountClickListener(this, 4))
        binding.setLayout4.setOnClickListener(SettingNotifyCountClickListener(this, 5))
        binding.closeView.setOnClickListener(SettingNotifyCountClickListener(this, 1))
    }

    /**
     * The value is written before the result is sent, so anything that reads the key when the
     * result arrives sees the new count.
     */
    fun saveRecommendCount(recommendCount: Int) {
        KvStore.putInt(MMKVConstant.KEY_PREFERENCE_RECOMMEND_COUNT, recommendCount)
        // Only the exact request key "SettingNotifyCountDialogFragment.key" is used, and the empty
        // Bundle works only as a signal.
        setFragmentResult(
            requestKey = "SettingNotifyCountDialogFragment.key",
            result = Bundle()
        )
        // Allowing state loss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}
