/*
 * Inserts a page result through the diff adapter and waits for it, then runs the callback. After
 * that it stores the page key and hasMore and notifies status if asked.
 */
package com.brirarix.reader.view.padingloader

import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter

suspend fun <T : Any> BasePageLoader<Any?>.loadSuccessResumeWithCallback(
    result: DataComposite<List<T>>,
    notifyStatus: Boolean,
    callback: suspend () -> Unit
) {
    // The cast is unchecked in T, so only the adapter class is verified, and any other adapter
    // type throws IllegalStateException.
    @Suppress("UNCHECKED_CAST")
    val adapter = (pageAdapter as? BasePageDiffAdapter<T, *>)
        ?: throw IllegalStateException("只能接受 BasePageDiffAdapter 类型")

    // Wait for the adapter to apply the data before running the callback
    adapter.insertData(result, refreshing.get()).join()
    callback()
    setPageResult(result.pageKey, result.hasMore)
    if (notifyStatus) {
        this.notifyStatus()
    }
}
