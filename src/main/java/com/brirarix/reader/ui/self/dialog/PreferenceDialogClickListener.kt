/*
 * Handles clicks for the preference dialog's controls, with the mode choosing the action. 0
 * dismisses the dialog, 1 and 2 switch between the male and female tag tabs, 3 clears all
 * selections and any other value saves the preference. It works directly on the fragment's
 * binding, selection collections, adapters and refresh helpers, so those members must stay
 * reachable from this class.
 */
package com.brirarix.reader.ui.self.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PreferenceDialogClickListener(private val fragment: PreferenceSettingDialogFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                fragment.dismissAllowingStateLoss()
            }

            1 -> {
                // This branch and the next mirror each other, toggling indicator, tab, list and
                // counter together so that exactly one side is visible and activated.
                fragment.binding.leftIndicatorView.setVisibility(View.VISIBLE)
                fragment.binding.rightIndicatorView.setVisibility(View.GONE)
                fragment.binding.leftTabVew.setActivated(true)
                fragment.binding.rightTabVew.setActivated(false)
                fragment.binding.recyclerMaleView.setVisibility(View.VISIBLE)
                fragment.binding.recyclerFemaleView.setVisibility(View.GONE)
                fragment.binding.leftCountView.setActivated(true)
                fragment.binding.rightCountView.setActivated(false)
            }

            2 -> {
                fragment.binding.rightIndicatorView.setVisibility(View.VISIBLE)
                fragment.binding.leftIndicatorView.setVisibility(View.GONE)
                fragment.binding.leftTabVew.setActivated(false)
                fragment.binding.rightTabVew.setActivated(true)
                fragment.binding.recyclerFemaleView.setVisibility(View.VISIBLE)
                fragment.binding.recyclerMaleView.setVisibility(View.GONE)
                fragment.binding.leftCountView.setActivated(false)
                fragment.binding.rightCountView.setActivated(true)
            }

            3 -> {
                // The collections are emptied before being passed back to the adapters, then the
                // counts and confirm buttons are refreshed to match the empty selection.
                fragment.selectedMale.clear()
                fragment.selectedFemale.clear()
                fragment.maleAdapter.setSelectedTags(fragment.selectedMale)
                fragment.femaleAdapter.setSelectedTags(fragment.selectedFemale)
                fragment.updateCountViews()
                fragment.updateConfirmButtons()
            }

            else -> {
                // The save runs in a coroutine tied to the view lifecycle, so it is cancelled if
                // the dialog's view is destroyed before it finishes.
                fragment.getViewLifecycleOwner().lifecycleScope.launch {
                    fragment.savePreference()
                }
            }
        }
    }
}
