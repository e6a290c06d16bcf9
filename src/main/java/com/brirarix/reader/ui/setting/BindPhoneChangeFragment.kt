/*
 * Hosts the phone-binding screen. It draws under a transparent status bar and pads the top layout
 * by the status bar height. The login form goes to a lazily built BindPhoneLayoutComponent, whose
 * callbacks go to a LandingActionHandler that holds this fragment. The privacy rule dialog that
 * the handler shows through parentFragmentManager reports back on that same manager, and the
 * listener registered here forwards the result into the component.
 */
package com.brirarix.reader.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentBindPhoneChangeBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.setting.component.BindPhoneLayoutComponent
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

class BindPhoneChangeFragment : BaseFragment(R.layout.fragment_bind_phone_change) {
    private val binding by viewBinding(FragmentBindPhoneChangeBinding::bind)
    /**
     * Built on first access, which is the initViews call in onViewCreated. It is not synchronized,
     * because only the main thread touches it.
     */
    internal val landingLayoutComponent by lazy(LazyThreadSafetyMode.NONE) {
        BindPhoneLayoutComponent(LandingActionHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(
            requireActivity().window,
            Color.TRANSPARENT,
            !AppHelpers.isNightMode(resources),
            11
        )
        // The inset is read while ignoring visibility, so the top padding stays at the status bar
        // height even while the bar is hidden.
        setInsetsCallback(binding.root) { _, windowInsetsCompat ->
            binding.topLayout.updatePadding(
                top = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            )
            AppHelpers.fragmentInsetsResult(this, windowInsetsCompat)
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        landingLayoutComponent.initViews(binding.landingLoginLayout, viewLifecycleOwner)
        // Result of the privacy rule dialog shown when binding without accepting the agreement
        parentFragmentManager.setFragmentResultListener("LandingPrivateRuleDialog.key", this) { _, result ->
            landingLayoutComponent.onPrivateRuleResult(result)
        }
    }

    companion object
}
