/*
 * Shows a bottom sheet of four sleep-tip options and returns the picked index to its caller.
 * onViewCreated attaches a SettingSleepTipClickListener to each control, and each row leads back
 * into dismissWithResult. The caller receives an Int under "bundle_type" on KEY.
 */
package com.brirarix.reader.ui.setting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentSettingSleepTipDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class SettingSleepTipDialogFragment : BaseBottomSheetDialogFragment(R.layout.fragment_setting_sleep_tip_dialog) {

    private val binding by viewBinding(FragmentSettingSleepTipDialogBinding::bind)

    /**
     * type arrives as 0 to 3 from the listener and is sent unchanged, with no range check.
     */
    fun dismissWithResult(type: Int) {
        val bundle = Bundle().apply {
            putInt("bundle_type", type)
        }
        setFragmentResult(KEY, bundle)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These marks are fixed rather than read from a stored setting, so the second option
        // always opens as the activated one.
        binding.setCheckView1.setImageResource(R.drawable.ic_checkbox_normal)
        binding.setCheckView2.setImageResource(R.drawable.ic_checkbox_activated)
        binding.setCheckView3.setImageResource(R.drawable.ic_checkbox_normal)
        binding.setCheckView4.setImageResource(R.drawable.ic_checkbox_normal)

        // The toolbar navigation and the close view use types 0 and 1, which only dismiss without
        // a result.
        binding.toolbar.setNavigationOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 0))

        binding.closeView.setOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 1))

        binding.setLayout1.setOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 2))

        binding.setLayout2.setOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 3))

        binding.setLayout3.setOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 4))

        // Type 5 falls into the listener's else branch and yields index 3.
        binding.setLayout4.setOnClickListener(SettingSleepTipClickListener(this@SettingSleepTipDialogFragment, 5))

    }

    /**
     * The caller must listen on this same key; dismissWithResult always sets its result here.
     */
    companion object {
        const val KEY = "SettingSleepTipDialogFragment.key"
    }

}
