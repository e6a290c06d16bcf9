/*
 * Hosts the privacy prompt. On view creation it registers a PrivacyStubInflater on each of two
 * ViewStubs but inflates only the alert stub, so the denied stub stays uninflated. The constants
 * below are the action codes handed to PrivacyClickListener and the stub types that select a
 * layout.
 */
package com.brirarix.reader.welcome

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentWelcomePrivacyBinding
import com.brirarix.reader.ui.base.BaseFragment
import kotlin.LazyThreadSafetyMode
import com.brirarix.commons.tools.os.viewBinding

/**
 * 隐私政策弹窗
 */
class WelcomePrivacyFragment : BaseFragment(R.layout.fragment_welcome_privacy) {
    internal val viewModel by activityViewModels<WelcomeViewModel>()

    internal val binding by viewBinding(FragmentWelcomePrivacyBinding::bind)

    /**
     * Resolved once, on first read, with no locking. That first read must happen on one thread
     * while the fragment is attached, since requireContext is called.
     */
    val linkColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(requireContext(), R.color.accent1_daynight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Listeners are set before the visibility change, because making a ViewStub visible
            // inflates it and fires onInflate right away.
            appPrivacyAlertViewstub.setOnInflateListener(
                PrivacyStubInflater(this@WelcomePrivacyFragment, TYPE_ALERT)
            )
            appPrivacyDeniedViewstub.setOnInflateListener(
                PrivacyStubInflater(this@WelcomePrivacyFragment, TYPE_DENIED)
            )
            appPrivacyAlertViewstub.visibility = View.VISIBLE
        }
    }

}

internal const val ACTION_CANCEL = 0x0002
internal const val ACTION_DONE = 0x0003
internal const val RATIONALE_CANCEL = 0x0000
internal const val RATIONALE_CONTINUE = 0x0001

internal const val TYPE_ALERT = 0x0000
internal const val TYPE_DENIED = 0x0001
