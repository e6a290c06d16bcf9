/*
 * Shows a screen listing three permissions: phone state, camera and external storage. Tapping any
 * row opens the system app-details settings page, since the screen has no in-app grant request.
 * Each label is re-read in onResume, so a change made on the settings page shows up when the user
 * comes back. The status bar is made transparent, and the toolbar is pushed below it by the
 * status-bar inset.
 */
package com.brirarix.reader.ui.setting

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentPermissionSettingBinding
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.util.ViewUtils
import com.xiaomi.push.AppUtils
import com.xiaomi.push.AppHelpers
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

/**
 * 权限设置
 */
class PermissionSettingFragment : BaseFragment(R.layout.fragment_permission_setting) {

    private val binding by viewBinding(FragmentPermissionSettingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon-tone flag is the negation of night mode, so a light theme passes true and a
        // night theme passes false.
        StatusBarUtil.setStatusBar(requireActivity().window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources), 11)
        // getInsetsIgnoringVisibility keeps the margin equal to the status-bar height even while
        // that bar is hidden, so a 24px bar gives a 24px topMargin either way.
        setInsetsCallback(binding.root) { _, insets ->
            val top = insets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.statusBars()
            ).top
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top
            }
        }
        // Navigation finishes the whole host activity rather than popping this fragment.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // All three rows share one target, because permissions are changed on the system page, not
        // here.
        binding.phoneLayout.setOnClickListener {
            openAppSettings()
        }
        binding.cameraLayout.setOnClickListener {
            openAppSettings()
        }
        binding.fileLayout.setOnClickListener {
            openAppSettings()
        }
        ViewUtils.setTextRes(binding.descPhoneState, R.string.permission_setting_phone)
        ViewUtils.setTextRes(binding.descCamera, R.string.permission_setting_camera)
        ViewUtils.setTextRes(binding.descFileStorage, R.string.permission_setting_file)
    }

    internal fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package name is fixed, so this always opens the details page for
            // "com.brirarix.bigger", whatever the running context is.
            data = Uri.fromParts("package", "com.brirarix.bigger", null)
        }
        startActivity(intent)
    }

    /**
     * onResume also runs after returning from the settings page, so every check here reflects the
     * current grant state. Each row is checked on its own and gets one of two fixed labels.
     */
    override fun onResume() {
        super.onResume()
        val isAgreePhonePrivacy =
            AppUtils.isPermissionGranted(requireContext(), Manifest.permission.READ_PHONE_STATE)
        binding.phoneView.text = if (isAgreePhonePrivacy) "已开启" else "去设置"

        val isAgreeCameraPrivacy =
            AppUtils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)
        binding.cameraView.text = if (isAgreeCameraPrivacy) "已开启" else "去设置"

        val isAgreeStoragePrivacy =
            AppUtils.isPermissionGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        binding.fileView.text = if (isAgreeStoragePrivacy) "已开启" else "去设置"
    }

    companion object {
    }

}
