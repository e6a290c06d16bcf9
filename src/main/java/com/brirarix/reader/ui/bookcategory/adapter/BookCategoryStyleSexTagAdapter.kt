/*
 * Shows a row of header tags and marks one as selected. Selection is not tracked by the adapter
 * itself: every item carries the same `selectedPosition` field, which setChoose rewrites. A tap
 * only reports the id to the listener, and the listener decides whether to call setChoose.
 */
package com.brirarix.reader.ui.bookcategory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemBookCategoryStyleSexTagBinding
import com.brirarix.reader.model.bookcategory.BookCategoryInfo
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class BookCategoryStyleSexTagAdapter(val listener: OnTagSelectListener) : SimpleDiffAdapter<BookCategoryInfo.BookCategoryItemHeader, RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookCategoryStyleSexTagViewHolder(
            ItemBookCategoryStyleSexTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookCategoryStyleSexTagViewHolder
        val item = getItem(position)
        holder.binding.run {
            titleView.text = item.name
            // An item is shown as selected only when the shared index equals its own position.
            // After setChoose picks index 2, only row 2 is activated.
            titleView.isActivated = item.selectedPosition == position
            indicatorView.isActivated = item.selectedPosition == position
            root.setOnClickListener {
                // This reports the tag's id, which setChoose and the content list look up.
                listener.onTagSelected(item.id)
            }
        }
    }

    // Every item keeps the index of the tag with the given id, so binding can mark it as selected.
    fun setChoose(id: Int) = launchLatest {
        // If no tag has this id, indexOfFirst returns -1, so no row matches and every tag shows as
        // unselected.
        val position = currentList.indexOfFirst {
            it.id == id
        }
        currentList.forEach {
            it.selectedPosition = position
        }
        // The items are changed in place rather than replaced, so a full rebind is what refreshes
        // their activated states.
        notifyDataSetChanged()
    }

    interface OnTagSelectListener {
        fun onTagSelected(position: Int)
    }
}
