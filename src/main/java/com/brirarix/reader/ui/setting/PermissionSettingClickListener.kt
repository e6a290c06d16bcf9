/*
 * Routes clicks on the permission settings screen by the caseId fixed at construction: case 0 goes
 * back through the host activity's back dispatcher, and every other value opens the app settings
 * on the host.
 */
package com.brirarix.reader.ui.setting

import android.view.View

/**
 * 权限设置Fragment点击事件监听器
 */
class PermissionSettingClickListener(val host:PermissionSettingFragment,
                                     val caseId:Int):View.OnClickListener{
    override fun onClick(v: View) {
        when(this.caseId) {
            0 -> {
                host.requireActivity().onBackPressedDispatcher.onBackPressed()
                return
            }
            1 -> {
                host.openAppSettings()
                return
            }
            2 -> {
                host.openAppSettings()
                return
            }
            else -> {
                host.openAppSettings()
            }
        }
    }
}
