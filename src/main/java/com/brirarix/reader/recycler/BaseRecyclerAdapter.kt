/*
 * Adapter base holding items in a public list; setItems replaces the list, treating null as empty,
 * then redraws every row.
 */
package com.brirarix.reader.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val items = ArrayList<T>()

    @Synchronized
    fun setItems(newItems: Collection<T>?) {
        items.clear()
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }
}
