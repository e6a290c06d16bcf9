/*
 * Decides how a book's chapters get downloaded and, when needed, shows the download prompt. A
 * running download stops the call with a toast. An unexpired VIP starts the download at once.
 * Otherwise a dialog offers a VIP page and, if the ad strategy allows, a rewarded video that
 * downloads a set number of chapters through VideoDownloadClickListener and
 * RewardDownloadCallback.
 */
package com.brirarix.reader.broswer.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.view.isVisible
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.DisplayUtils
import com.brirarix.reader.book.download.EpubDownloadManager
import com.brirarix.reader.config.AppConfigManager
import com.brirarix.reader.databinding.DialogTtsDownloadBinding
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.util.centerContent
import com.brirarix.reader.util.fitContent
import app.prefs.KvStore
import toast.ToastUtil
import vip.VipExpireCache

object DownloadDialogHelper {

    fun showDownloadDialog(activity: Activity, bookId: Int, startChapter: Int, lastChapter: Int) {
        if (EpubDownloadManager.isDownloading) {
            ToastUtil.show("正在下载，请等待本次下载完毕后再试")
            return
        } else {
            val currentTime = System.currentTimeMillis()
            // -1 marks the cached expiry as not yet loaded. It is then read from storage with 0 as
            // the default, and 0 is never later than now, so no stored value means no VIP.
            if (VipExpireCache.vipExpireTime == -1L) {
                VipExpireCache.vipExpireTime = KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
            }
            if (currentTime < VipExpireCache.vipExpireTime) {
                // VIP users get the whole book in one call, from chapter 0 with lastChapter + 1 as
                // the count; lastChapter 49 gives 50 chapters.
                EpubDownloadManager.startDownload(bookId, 0, lastChapter + 1)
                return
            }
        }

        // 获取下载章节数
        val downloadChapter = AdStrategyManger.getInstance().getVideoDownloadTac()?.downloadChapter ?: 0

        // 创建并显示提示框
        val builder = AlertDialog.Builder(
            activity, R.style.Overwrite_ThemeOverlay_AppCompat_Dialog_Alert_ReadPage
        )
        val dialogBindingContainer = DialogTtsDownloadBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.dialog_tts_download, null)
        )
        builder.setView(dialogBindingContainer.root)
        val dialog = builder.create()

        // 配置文案内容
        val isShowSub = AppConfigManager.config?.vipSwitch != 1
        // Each line is added only when its condition holds. With the VIP entry shown and 5 video
        // chapters, both lines appear; with neither, the text is empty.
        val subContent = "${if (isShowSub) "开会员下载全本\n" else ""}${if (downloadChapter > 0) "看视频下载${downloadChapter}章" else ""}"
        dialogBindingContainer.tvDialogContent.fitContent()
        dialogBindingContainer.tvDialogContent.text = subContent
        val needCache = bookId.toString()
        KMAdSdk.reportVideoTxtShow("VIDEODOWNLOAD", needCache)
        dialogBindingContainer.titleView.text = "下载说明"

        dialogBindingContainer.tipsLayout.centerContent()
        // 关闭按钮
        dialogBindingContainer.closeView.setOnClickListener(DialogDismissClickListener(dialog, 0))

        // VIP按钮
        val openVipButton = dialogBindingContainer.openVipButton
        openVipButton.isVisible = isShowSub
        openVipButton.setOnClickListener(
            OpenVipClickListener(
                activity, dialog, 0
            )
        )

        // 视频下载按钮
        val openVideoButton = dialogBindingContainer.openVideoButton
        openVideoButton.isVisible = downloadChapter > 0
        openVideoButton.setOnClickListener(
            VideoDownloadClickListener(
                bookId, dialog, startChapter, downloadChapter
            )
        )

        dialog.show()

        // The width is set after show() and written back to the window; 0.8 of a 1080-pixel-wide
        // screen gives 864 pixels.
        val params: WindowManager.LayoutParams = dialog.window!!.attributes
        params.width = DisplayUtils.getScreenSize(activity).width.let { (it * 0.8f).toInt() }
        dialog.window!!.attributes = params
    }
}
