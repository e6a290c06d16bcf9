/*
 * Shows category tags as plain text items and passes a tapped tag to the listener. Items come from
 * SimpleDiffAdapter's getItem, and every row is a SearchTagViewHolder whatever its view type.
 * SearchRecommendTagComponent supplies a TagClickHandler as the listener.
 */
package com.brirarix.reader.ui.search.recommend.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchTagBinding
import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class SearchTagAdapter(
    val listener: OnTagClickListener,
) : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    fun interface OnTagClickListener {
        fun onTagClick(model: BookCategoryItemModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemSearchTagBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a BookCategoryItemModel, or this cast throws. The binding's root view
        // itself holds the text.
        val item = getItem(position) as BookCategoryItemModel
        (holder as SearchTagViewHolder).binding.root.text = item.name
        // The listener is rebound on each bind, so a recycled row reports its current tag.
        holder.itemView.setOnClickListener {
            listener.onTagClick(item)
        }
    }

}
