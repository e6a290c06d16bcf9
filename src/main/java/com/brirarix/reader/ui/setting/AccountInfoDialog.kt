/*
 * Shows a cancelable dialog listing the account's logged-in devices. The companion show method
 * copies the caller's list into the dialog before showing it. onViewCreated then hands that list
 * to a SafeManagerPageAdapter in a vertical LinearLayoutManager, so show is the path that fills
 * the dialog.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.reader.databinding.FragmentSafeManagerBinding
import com.brirarix.reader.model.profile.DeviceLoginInfo
import com.brirarix.reader.ui.base.BaseDialog
import com.brirarix.reader.ui.base.BaseDialogFragment
import com.brirarix.reader.ui.setting.adapter.SafeManagerPageAdapter
import image.ImageLoader

/**
 * The devices logged in to the account (device name and last login day), shown from the account
 * and safety page in the device-list layout; back or a tap outside closes it.
 */
class AccountInfoDialog : BaseDialogFragment(R.layout.fragment_safe_manager) {

    private val binding by viewBinding(FragmentSafeManagerBinding::bind)

    /**
     * Starts empty, so a dialog created without show lists no devices.
     */
    private var devices: List<DeviceLoginInfo> = emptyList()

    /**
     * cancelable = true lets back or a tap outside close the dialog.
     */
    override fun createDialogConfig(): BaseDialog.DialogConfig =
        BaseDialog.DialogConfig().apply { cancelable = true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The adapter is reset with whatever devices holds at this point, so the list must be
        // assigned before the view is created.
        binding.recyclerView.adapter = SafeManagerPageAdapter().also { it.reset(devices) }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, devices: List<DeviceLoginInfo>) {
            // toList makes a copy, so later changes to the caller's list do not reach the dialog.
            val dialog = AccountInfoDialog().apply { this.devices = devices.toList() }
            ImageLoader.showDialog(dialog, AccountInfoDialog::class.java, fragmentManager, false)
        }
    }
}
