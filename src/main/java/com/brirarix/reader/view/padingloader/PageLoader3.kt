/*
 * Page loader that turns page data states into integer status codes and creates a default footer
 * adapter only when it is needed.
 */
package com.brirarix.reader.view.padingloader

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.recycler.CommonLoadStateAdapter
import com.brirarix.reader.view.padingloader.adapter.LoadStateAdapter

class PageLoader3<T> : BasePageLoader<T>() {
    /**
     * Created on first access, so no footer adapter exists until something reads the value.
     */
    val defaultFooterAdapterDelegate: Lazy<LoadStateAdapter<out RecyclerView.ViewHolder>> = lazy {
        CommonLoadStateAdapter(0)
    }

    override fun toStatusCode(dataStatus: PageDataStatus): Int {
        // Each listed state maps to a fixed code from 1 to 5, and any other state maps to -1.
        return when (dataStatus) {
            PageDataStatus.LOADING -> 1
            PageDataStatus.SUCCESS_DATA -> 5
            PageDataStatus.SUCCESS_EMPTY -> 4
            PageDataStatus.ERROR_EMPTY -> 2
            PageDataStatus.ERROR_DATA -> 3
            else -> -1
        }
    }
}
