/*
 * Shows the green mode settings screen. It reads the saved green mode flag from KvStore once and
 * uses it to pick the state label, the done button text, whether the privacy note is visible, and
 * what a tap on the button does through GreenModeToggleListener. Window insets are applied after
 * the view exists: the root is padded below the status bar and the done button is lifted clear of
 * the navigation bar. A result listener under "GreenModeSetDialog.key" is registered on the parent
 * fragment manager, the same manager the toggle listener uses to show GreenModeSetDialog.
 */
package com.brirarix.reader.ui.greenmode

import androidx.core.view.inputmethod.CallbackDispatcher
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import com.google.android.material.color.MaterialColors
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.FragmentGreenModeBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import com.brirarix.commons.tools.os.viewBinding
import ui.span.ColorClickableSpan
import kotlin.math.max
import com.brirarix.commons.tools.os.StatusBarUtil
import app.ui.util.setInsetsCallback
import image.ImageLoader

class GreenModeFragment : BaseFragment(R.layout.fragment_green_mode) {

    companion object {
        /**
         * Opens this fragment in the given activity through ImageLoader.startFragment, passing the
         * white theme bundle from BaseActivity and null as the last argument.
         */
        fun launch(activity: FragmentActivity) {
            ImageLoader.startFragment(
                activity,
                GreenModeFragment::class.java.name,
                BaseActivity.createWhiteThemeBundle(),
                null
            )
        }
    }

    val binding by viewBinding(FragmentGreenModeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        // Requests a light status bar only when the resources are not in night mode.
        StatusBarUtil.setStatusBar(window, lightStatusBar = !AppHelpers.isNightMode(resources))
        // The top padding uses getInsetsIgnoringVisibility, so it keeps the status bar height even
        // while the bar is hidden and the content does not shift when the bar toggles.
        setInsetsCallback(binding.root) { _, insets ->
            binding.root.updatePadding(
                top = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            )
            binding.doneView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Whichever is larger: AppHelpers.dpToPx(40), or the navigation bar inset plus AppHelpers.dpToPx(10).
                // With a zero inset the first value wins.
                bottomMargin = max(
                    AppHelpers.dpToPx(40),
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + AppHelpers.dpToPx(10)
                )
            }
            // After the padding and margin are applied, the insets are passed on through
            // AppHelpers.fragmentInsetsResult.
            AppHelpers.fragmentInsetsResult(this, insets)
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // The flag defaults to false, so when nothing has been saved the screen shows the closed
        // state with the open button and the privacy note.
        val greenModeEnabled = KvStore.getBoolean(MMKVConstant.KEY_GREEN_MODE, false)
        binding.stateView.text = binding.stateView.context.getString(
            if (greenModeEnabled) R.string.green_mode_state_open else R.string.green_mode_state_close
        )
        binding.stateView.isActivated = greenModeEnabled
        // The privacy note is shown only while green mode is off, that is, only when the button
        // would switch it on.
        binding.privacyView.isGone = greenModeEnabled
        binding.privacyView.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod lets the spans in the privacy text receive taps, and the transparent
        // highlight above keeps a press from being drawn.
        binding.privacyView.movementMethod = LinkMovementMethod.getInstance()
        val text = SpannableString(getString(R.string.green_mode_privacy))
        val color = MaterialColors.getColor(
            binding.privacyView.context,
            com.google.android.material.R.attr.colorAccent,
            Color.BLACK
        )
        // Colours the text from offset 10 to the end in the theme accent colour, or black if the
        // attribute is missing; the string must be at least 10 characters long, or setSpan throws.
        text.setSpan(ColorSpan(color), 10, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.privacyView.text = text
        binding.doneView.text = requireContext().getString(
            if (greenModeEnabled) R.string.green_mode_close else R.string.green_mode_open
        )
        // The listener keeps the flag exactly as read here, so what the button does stays fixed
        // for the life of this view.
        binding.doneView.setOnClickListener(GreenModeToggleListener(this, greenModeEnabled))
        val desc =
            getString(R.string.green_mode_message_three, getString(R.string.app_name))
        binding.descView.text = desc
        // With this fragment as the lifecycle owner, results are delivered only while it is at
        // least started, and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "GreenModeSetDialog.key",
            this,
            CallbackDispatcher(this, 11)
        )
    }

    class ColorSpan(@ColorInt color: Int) : ColorClickableSpan(color) {
        // The span only colours the text; clicking it does nothing.
        override fun onWidgetClick(widget: View) {}
    }
}
