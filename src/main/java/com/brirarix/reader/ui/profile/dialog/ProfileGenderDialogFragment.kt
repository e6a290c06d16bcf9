/*
 * Shows a bottom-sheet dialog for choosing gender, with its layout inflated by the base class from
 * the given resource and read through a view-binding delegate. The close, male and female views
 * each get a listener carrying index 0, 1 or 2, which either closes the sheet or posts the
 * matching result.
 */
package com.brirarix.reader.ui.profile.dialog

import android.os.Bundle
import android.view.View
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentProfileGenderDialogBinding
import com.brirarix.reader.ui.base.BaseBottomSheetDialogFragment
import com.brirarix.commons.tools.os.viewBinding

class ProfileGenderDialogFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_profile_gender_dialog) {

    private val bindingDelegate = viewBinding(FragmentProfileGenderDialogBinding::bind)

    private val binding: FragmentProfileGenderDialogBinding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeView.setOnClickListener(GenderDialogClickListener(this, 0))
        binding.maleView.setOnClickListener(GenderDialogClickListener(this, 1))
        binding.femaleView.setOnClickListener(GenderDialogClickListener(this, 2))
    }

}
