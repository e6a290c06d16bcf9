/*
 * Click handler for the VIP buttons in prompt dialogs. It logs a VIP-entrance event, opens the VIP
 * web page without a toolbar and then dismisses the dialog.
 */
package com.brirarix.reader.broswer.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.ui.web.WebViewActivity

class OpenVipClickListener(
    val activity: Activity,
    val dialog: AlertDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Type 0 is tagged as the download dialog and any other value as the listening dialog;
        // only the tracked source differs between the branches.
        when (type) {
            0 -> {
                TrackBean.logCommon(
                    TrackBean(eventName = "click_vip_entrance", properties = hashMapOf("from" to "download"))
                )
                WebViewActivity.startActivity(activity, "https://h5.reader.example/vip", hasToolbar = false)
                dialog.dismiss() // 关闭提示框
            }

            else -> {
                TrackBean.logCommon(
                    TrackBean(eventName = "click_vip_entrance", properties = hashMapOf("from" to "tts_dialog"))
                )
                WebViewActivity.startActivity(activity, "https://h5.reader.example/vip", hasToolbar = false)
                dialog.dismiss() // 关闭提示框
            }
        }
    }
}
