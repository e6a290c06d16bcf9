/*
 * Hands a loaded page to the diff adapter and waits for the insert to finish. It then records the
 * page key and hasMore on the loader and notifies status if asked.
 */
package com.brirarix.reader.view.padingloader

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter
import com.brirarix.reader.view.padingloader.adapter.PageLoaderAdapter

private class LoadSuccessCoroutine(
    private val adapter: PageLoaderAdapter<Any?, out RecyclerView.ViewHolder>,
    private val composite: DataComposite<List<Any?>>,
    private val loader: BasePageLoader<Any?>,
    private val notifyStatus: Boolean
) {
    suspend operator fun invoke() {
        (adapter as BasePageDiffAdapter<Any?, *>).insertData(
            composite, loader.refreshing.get()
        ).join()
        // This runs only after join, so the loader's page result never gets ahead of the adapter's
        // list.
        loader.setPageResult(composite.pageKey, composite.hasMore)
        if (notifyStatus) {
            loader.notifyStatus()
        }
    }
}
