/*
 * Bottom sheet with four options. Each row tap passes a fixed code to dismissWithResult, which
 * posts it as bundle_type under this dialog's key and then closes the sheet. The codes do not
 * follow the row order: light is 0, five is 1, sys is 2 and fifteen is 3. The toolbar and the
 * close button dismiss without a result.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentSettingScreenCloseTimeDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class SettingScreenCloseTimeDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_setting_screen_close_time_dialog) {

    val binding by viewBinding(FragmentSettingScreenCloseTimeDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The five row always opens checked, whatever is stored. Taps never move the check mark,
        // because the sheet closes at once.
        binding.sysCheckView.setImageResource(R.drawable.ic_checkbox_normal)
        binding.fiveCheckView.setImageResource(R.drawable.ic_checkbox_activated)
        binding.fifteenCheckView.setImageResource(R.drawable.ic_checkbox_normal)
        binding.lightCheckView.setImageResource(R.drawable.ic_checkbox_normal)
        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.sysLayout.setOnClickListener {
            dismissWithResult(2)
        }
        binding.fiveLayout.setOnClickListener {
            dismissWithResult(1)
        }
        binding.fifteenLayout.setOnClickListener {
            dismissWithResult(3)
        }
        binding.lightLayout.setOnClickListener {
            dismissWithResult(0)
        }
    }

    /**
     * Every row tap goes through here. The method puts the type into a new Bundle under
     * bundle_type and sends it under this dialog's key before it dismisses.
     */
    fun dismissWithResult(type: Int) {
        val bundle = Bundle().apply {
            putInt("bundle_type", type)
        }
        setFragmentResult("SettingScreenCloseTimeDialogFragment.key", bundle)
        dismissAllowingStateLoss()
    }
}
