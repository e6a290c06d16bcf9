/*
 * Builds the settings screen. On view creation it sets the status bar style, pads the top bar for
 * the status-bar inset, gives each row a SettingClickListener with an integer code, and registers
 * two fragment-result listeners. Switch and visibility states are read from KvStore, ReaderConfig
 * and UserSession at that point. The same-package extension functions later update rows through
 * the binding.
 */
package com.brirarix.reader.ui.setting

import account.UserSession
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.broswer.config.ReaderConfig
import com.brirarix.reader.databinding.FragmentSettingBinding
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.ui.base.BaseFragment
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import app.ui.util.setInsetsCallback
import com.brirarix.commons.tools.os.viewBinding

class SettingFragment : BaseFragment(R.layout.fragment_setting) {

    /**
     * Not private, because the internal extension functions in the same package read it.
     */
    val binding: FragmentSettingBinding by viewBinding(FragmentSettingBinding::bind)

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = requireActivity().window
        // The flag is true in day mode and false in night mode, as AppHelpers judges from the
        // current resources.
        StatusBarUtil.setStatusBar(window, lightStatusBar = !AppHelpers.isNightMode(resources))
        // Pad the top bar below the status bar
        setInsetsCallback(binding.root) { _, insets ->
            binding.topLayout.setPadding(
                binding.topLayout.paddingLeft,
                insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top,
                binding.topLayout.paddingRight,
                binding.topLayout.paddingBottom,
            )
        }
        // Across the rows below, each code from 0 through 13 is used exactly once, so a new row
        // should take an unused code.
        binding.toolbar.setNavigationOnClickListener(SettingClickListener(this, 0))
        binding.notifyLayout.setOnClickListener(
            SettingClickListener(
                this,
                5,
            ),
        )
        binding.greenModeView.setOnClickListener(
            SettingClickListener(
                this,
                6,
            ),
        )
        binding.permissionLayout.setOnClickListener(SettingClickListener(this, 7))

        binding.tvAbout.text = binding.tvAbout.context.getString(
            R.string.tv_about,
            binding.tvAbout.context.getString(R.string.app_nick_name),
        )
        binding.debugLayout.apply {
            // The row is shown only when the channel equals "default" exactly. ignoreCase is
            // false, so "Default" hides it. The click listener is attached either way.
            isVisible = DeviceInfo.channel.equals("default", false)
            setOnClickListener(
                SettingClickListener(
                    this@SettingFragment,
                    8,
                ),
            )
        }

        binding.accountSafeView.setOnClickListener(
            SettingClickListener(
                this,
                9,
            ),
        )

        binding.personalizedRecommendLayout.setOnClickListener(SettingClickListener(this, 10))
        binding.aboutLayout.setOnClickListener(SettingClickListener(this, 11))

        binding.logoutLayout.setOnClickListener(
            SettingClickListener(
                this,
                12,
            ),
        )

        binding.themeLayout.setOnClickListener(SettingClickListener(this, 13))

        binding.signTipLayout.setOnClickListener(SettingClickListener(this, 1))
        binding.checkUpdateLayout.setOnClickListener(SettingClickListener(this, 2))
        binding.userInfoCollection.setOnClickListener(SettingClickListener(this, 3))
        binding.thirdSharedInventoryLayout.setOnClickListener(SettingClickListener(this, 4))


        // The listener is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and registered again on the next onViewCreated. The key must match the one the result is
        // set under.
        parentFragmentManager.setFragmentResultListener(
            "LogoutDialog.key",
            viewLifecycleOwner,
            SettingResultListener(this, 0),
        )

        parentFragmentManager.setFragmentResultListener(
            "SettingNotifyCountDialogFragment.key",
            viewLifecycleOwner,
            SettingResultListener(this, 1),
        )

        // onResume runs after this and recomputes the switch from the same key and the calendar
        // permission.
        binding.signTipSwitch.isChecked = KvStore.getBoolean(MMKVConstant.KEY_PERMISSION_CALENDAR, false)
        // Reads as true when the key is absent.
        binding.personalizedRecommendSwitch.isChecked =
            KvStore.getBoolean(MMKVConstant.KEY_PERSONALIZED_RECOMMEND, true)
        // Follows the login state at view creation. A successful logout hides this row again.
        binding.logoutLayout.isVisible = UserSession.isLoggedIn()
        val darkMode = ReaderConfig.isDarkMode()
        binding.themesSwitch.isChecked = darkMode

        binding.accountSafeView.isVisible = UserSession.isLoggedIn()
        updateRecommendText()
    }

    /**
     * An absent key reads as 1. A stored 2 shows the third label, and any value outside 0..3
     * leaves the text empty.
     */
    fun updateRecommendText() {
        val value = KvStore.getInt(MMKVConstant.KEY_PREFERENCE_RECOMMEND_COUNT, 1)
        binding.notifyView.text = when (value) {
            0 -> "少量推荐"
            1 -> "适中推荐"
            2 -> "较多推荐"
            3 -> "不限推荐"
            else -> ""
        }
    }

    override fun onResume() {

        super.onResume()
        val key =
            MMKVConstant.KEY_PERMISSION_CALENDAR
        // This is checked on every resume, so a permission granted in system settings shows once
        // the user returns. A stored true turns the switch on regardless of the permission.
        if (!KvStore.getBoolean(key, false)) {
            binding.signTipSwitch.isChecked =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CALENDAR,
                ) == PackageManager.PERMISSION_GRANTED
        } else {
            binding.signTipSwitch.isChecked = true
        }
    }
}
