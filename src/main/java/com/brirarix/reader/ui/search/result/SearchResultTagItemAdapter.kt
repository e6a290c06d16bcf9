/*
 * Binds the book cells inside one tag group's horizontal strip, showing the cover, the display
 * name and the rating followed by a fixed suffix. Unlike SearchResultAdapter, a tap passes the
 * BookLibraryChildModel itself to onBookClickListener rather than a converted Book.
 */
package com.brirarix.reader.ui.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.databinding.ItemSearchResultTagItemBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import image.ImageLoader

class SearchResultTagItemAdapter : SimpleDiffAdapter<BookLibraryChildModel, RecyclerView.ViewHolder>() {

    var onBookClickListener: ((BookLibraryChildModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultTagItemViewHolder(
            ItemSearchResultTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SearchResultTagItemViewHolder) {
            // Asserted non-null; a null item at this position throws.
            val item = getItem(position)!!
            val binding = binding
            ImageLoader.loadCover(item.id, item.pic, binding.imgBookCover)
            binding.titleView.text = item.displayBookName
            // The rating is interpolated as is, so a rating of 8.5 prints as "8.5" followed by the
            // suffix character.
            binding.descView.text = "${item.bookRating}分"
            // The listener is reset on each bind, so recycled cells report their current item.
            itemView.setOnClickListener {
                onBookClickListener?.invoke(item)
            }
        }
    }
}
