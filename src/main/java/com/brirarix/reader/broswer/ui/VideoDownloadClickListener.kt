/*
 * Video button of the download dialog. It reports the video text as shown, closes the dialog and
 * plays a rewarded video whose callback starts the chapter download.
 */
package com.brirarix.reader.broswer.ui

import android.app.AlertDialog
import android.view.View
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.ad.RewardVideoMgr

class VideoDownloadClickListener(
    val bookId: Int,
    val dialog: AlertDialog,
    val startChapter: Int,
    val videoChapterCount: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val needCache = bookId.toString()
        KMAdSdk.reportVideoTxtShow("VIDEODOWNLOAD", needCache)
        dialog.dismiss() // 关闭提示框
        RewardVideoMgr.show(
            "VIDEODOWNLOAD",
            bookId.toString(),
            RewardDownloadCallback(bookId, startChapter, videoChapterCount)
        )
    }
}
