/*
 * Bottom sheet offering two choices. Tapping a row checks it, publishes the row's index through
 * the Fragment Result API to whatever screen registered for this dialog's key, and dismisses the
 * sheet. Closing any other way sends nothing, so the listener keeps its previous value.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentSettingProgressRangeDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class SettingProgressRangeDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_setting_progress_range_dialog) {

    /**
     * Binds the layout passed to the base class constructor, so it is read only from onViewCreated
     * onward, once the view exists.
     */
    val binding by viewBinding(FragmentSettingProgressRangeDialogBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second row always opens checked, whatever was chosen earlier, because this fragment
        // receives no current value.
        binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_normal)
        binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_activated)
        // The toolbar navigation and the close button both dismiss without setting a result, so no
        // bundle_type is delivered.
        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Moves the check mark to the tapped row, sends its index (0 or 1) as bundle_type under
        // the key the caller listens on, and then closes the sheet.
        binding.setLayout1.setOnClickListener {
            binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_activated)
            binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_normal)
            setFragmentResult("SettingProgressRangeDialogFragment.key", bundleOf("bundle_type" to 0))
            // dismissAllowingStateLoss still closes the sheet if the host's state was already
            // saved, instead of throwing.
            dismissAllowingStateLoss()
        }
        binding.setLayout2.setOnClickListener {
            binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_normal)
            binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_activated)
            setFragmentResult("SettingProgressRangeDialogFragment.key", bundleOf("bundle_type" to 1))
            dismissAllowingStateLoss()
        }
    }
}
