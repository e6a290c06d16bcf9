/*
 * Throws IllegalStateException unless the loader's adapter is a BasePageDiffAdapter. It then runs
 * the callback, records the tag and flag as the page result, and notifies status if asked.
 */
package com.brirarix.reader.view.padingloader

import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter

suspend fun BasePageLoader<Any?>.loadSuccessResume(
    tag: String,
    flag: Boolean,
    notifyStatus: Boolean,
    callback: suspend () -> Unit
) {
    (pageAdapter as? BasePageDiffAdapter<*, *>)
        ?: throw IllegalStateException("只能接受 BasePageDiffAdapter 类型")
    callback()

    setPageResult(tag, flag)
    if (notifyStatus) {
        this.notifyStatus()
    }
}
