/*
 * Ad listener for the download reward video. A failed ad shows its message, and a granted reward
 * starts downloading chapterCount chapters from startChapter.
 */
package com.brirarix.reader.broswer.ui

import com.brirarix.reader.ad.AdStateListener
import com.brirarix.reader.book.download.EpubDownloadManager
import toast.ToastUtil

class RewardDownloadCallback(
    val bookId: Int, val startChapter: Int, val chapterCount: Int
) : AdStateListener {
    override fun onAdStatusChanged(failMsg: String, success: Boolean) {
        if (!success) {
            ToastUtil.show(failMsg)
        }
    }

    /**
     * Page ad changes need no reaction for downloads.
     */
    override fun onPageAdChanged(preloadCount: Int, success: Boolean) {

    }

    override fun onRewardChanged(errorCode: Int, isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtil.show("开始下载")
            EpubDownloadManager.startDownload(bookId, startChapter, chapterCount)
        } else {
            ToastUtil.show("视频观看失败，未能领取奖励")
        }
    }
}
