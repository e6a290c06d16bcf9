/*
 * Shows each search history string as a tag view and reports clicks through onItemClick, with
 * items as the backing list the caller fills.
 */
package com.brirarix.reader.model.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchTagBinding

class SearchHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing this list does not refresh the view; the caller has to notify the adapter.
     */
    val items = ArrayList<String>()

    var onItemClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchHistoryViewHolder
        val searchHistoryItem = items[position]
        holder.binding.root.text = searchHistoryItem
        // Captures this row's string; rebinding a recycled holder replaces the listener.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(searchHistoryItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SearchHistoryViewHolder(
            ItemSearchTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
