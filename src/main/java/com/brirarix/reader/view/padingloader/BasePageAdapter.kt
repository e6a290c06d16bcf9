/*
 * Adapter that keeps its own item list and applies each page in one of two ways: a refresh
 * replaces the whole list, and any other page is appended to the end. A load state is dispatched
 * before either change.
 */
package com.brirarix.reader.view.padingloader

import androidx.recyclerview.widget.RecyclerView

import com.brirarix.reader.view.padingloader.adapter.PageLoaderAdapter

abstract class BasePageAdapter<T, VH : RecyclerView.ViewHolder> : PageLoaderAdapter<T, VH>() {
    val items = ArrayList<T>()

    final override fun getItemCount(): Int {
        return items.size
    }

    override fun submitData(composite: DataComposite<List<T>>, refreshing: Boolean) {
        applyComposite(composite, refreshing)
    }

    @Synchronized
    open fun applyComposite(composite: DataComposite<List<T>>, refreshing: Boolean) {
        // Loading is dispatched while hasMore is true, and NotLoading once it is false.
        dispatchState(if (composite.hasMore) LoadState.Loading else LoadState.NotLoading)
        if (refreshing) {
            items.clear()
            items.addAll(composite.data)
            notifyDataSetChanged()
        } else {
            // A null or empty page on append changes nothing. For example, 3 items added to 10
            // existing ones are reported as inserted at start 10 with count 3.
            composite.data?.takeIf { it.isNotEmpty() }?.let {
                val size = it.size
                val start = items.size
                items.addAll(it)
                notifyItemRangeInserted(start, size)
            }
        }
    }
}
