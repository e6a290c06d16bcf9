/*
 * Index 0 goes back, and any other index submits feedback.
 */
package com.brirarix.reader.ui.setting

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HelpFeedbackClickListener(private val fragment: HelpFeedbackFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val lifecycleOwner = fragment.viewLifecycleOwner
                // The view lifecycle scope cancels the submission if the fragment's view is
                // destroyed, and each tap launches its own coroutine.
                lifecycleOwner.lifecycleScope.launch {
                    fragment.submitFeedback()
                }
            }
        }
    }
}
