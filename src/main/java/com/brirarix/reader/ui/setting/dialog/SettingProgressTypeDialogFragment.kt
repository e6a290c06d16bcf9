package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentSettingProgressTypeDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class SettingProgressTypeDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_setting_progress_type_dialog) {

    val binding by viewBinding(FragmentSettingProgressTypeDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every time the view is created, the second option starts checked and the first
        // unchecked.
        binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_normal)
        binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_activated)
        // dismissAllowingStateLoss still closes the sheet after the host has saved its state,
        // where dismiss() would throw.
        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Moves the check mark to the tapped row and then closes the sheet. Nothing is sent back
        // to the caller.
        binding.setLayout1.setOnClickListener {
            binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_activated)
            binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_normal)
            dismissAllowingStateLoss()
        }
        binding.setLayout2.setOnClickListener {
            binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_normal)
            binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_activated)
            dismissAllowingStateLoss()
        }
    }
}
