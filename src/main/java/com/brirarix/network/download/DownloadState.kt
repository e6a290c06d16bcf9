/*
 * The states a download flow emits: InProgress percentages while the file is copied, ending with
 * Success or Error.
 */
package com.brirarix.network.download

import java.io.File

sealed class DownloadState {
    // 下载进度的范围是0~100，用一个Int类型的数据来处理情况
    data class InProgress(val progress: Int) : DownloadState()

    // 下载成功，额外携带的数据是下载后的文件
    data class Success(val file: File) : DownloadState()

    // 下载失败，需要携带一个异常对象来捕获异常信息
    data class Error(val throwable: Throwable) : DownloadState()

}
