/*
 * Sets up the About screen once its view is created. It makes the status bar transparent and
 * passes whether night mode is off, so the bar can match the theme. It then moves the toolbar
 * below the status bar through an insets callback and wires the screen's controls. The toolbar
 * navigation and the agreement, privacy and credential rows share AboutClickListener with modes 3,
 * 0, 1 and 2. The version text gets a separate long-click listener.
 */
package com.brirarix.reader.ui.setting

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentAboutBinding
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.util.ViewUtils
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    internal val binding: FragmentAboutBinding by viewBinding(FragmentAboutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window = this.requireActivity().getWindow()
        val resources1: Resources = this.getResources()
        StatusBarUtil.setStatusBar(
            window,
            Color.TRANSPARENT,
            !AppHelpers.isNightMode(resources1)
        )
        initWindowInsets()
        this.binding.toolbar.setNavigationOnClickListener(AboutClickListener(this, 3))
        this.binding.versionView.setText("版本：1.0.6.2")
        this.binding.versionView.setOnLongClickListener(AboutVersionLongClickListener(this))
        // The phone number area is only shown on "hw_" channels
        this.binding.telArea.setVisibility(if (DeviceInfo.channel.contains("hw_", false)) View.VISIBLE else View.GONE)
        ViewUtils.setTextRes(this.binding.tvCopyright, R.string.app_copyright)
        this.binding.agreementLayout.setOnClickListener(AboutClickListener(this, 0))
        this.binding.privacyLayout.setOnClickListener(AboutClickListener(this, 1))
        this.binding.credentialLayout.setOnClickListener(AboutClickListener(this, 2))
    }

    private fun initWindowInsets() {
        setInsetsCallback(this.binding.getRoot()) { _: View, windowInsets: WindowInsetsCompat ->
            val toolbar = this.binding.toolbar
            val params = toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
            // getInsetsIgnoringVisibility keeps the status-bar margin even while the status bar is
            // hidden, so the toolbar does not jump when bar visibility changes.
            params.topMargin = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top
            toolbar.setLayoutParams(params)
            // As the lambda's last expression, the result of fragmentInsetsResult is what the
            // callback returns.
            AppHelpers.fragmentInsetsResult(this, windowInsets)
        }
    }

    companion object
}
