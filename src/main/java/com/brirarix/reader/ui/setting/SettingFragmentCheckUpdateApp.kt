/*
 * Shows a loading dialog while the app config is fetched, then reads the update status. NONE shows
 * an up-to-date toast, and any other status opens the update dialog.
 */
package com.brirarix.reader.ui.setting

import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.config.update.UpdateStatus
import com.brirarix.reader.view.dialog.LoadingDialogFragment
import toast.ToastUtil
import appupdate.AppUpdateManager

/**
 * 检查 app 更新
 */
internal suspend fun SettingFragment.checkUpdateApp() {
    LoadingDialogFragment.create().show(parentFragmentManager)
    AppConfigManager.fetchConfig()
    LoadingDialogFragment.dismiss(parentFragmentManager)
    val status = AppUpdateManager.getUpdateStatus()
    if (status != UpdateStatus.NONE) {
        val activity = requireActivity()
        // The dialog is forced only for FORCE.
        AppUpdateManager.showUpdateDialog(activity, status == UpdateStatus.FORCE)
    } else {
        ToastUtil.show("当前版本已经是最新版")
    }
}
