/*
 * Binds the list of tag groups, where each row shows a tag icon, the tag name and a horizontal
 * strip of that tag's books. The icon is loaded with Glide, and TagIconRequestListener shows or
 * hides it depending on the load result. The books are pushed into the holder's own
 * SearchResultTagItemAdapter. The "see all" view reports the tag's id and show_name through
 * onTagClickListener.
 */
package com.brirarix.reader.ui.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brirarix.reader.databinding.ItemSearchResultTagBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.model.search.BookSearchResultTagItemModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter

class SearchResultTagAdapter : SimpleDiffAdapter<BookSearchResultTagItemModel, RecyclerView.ViewHolder>() {

    var onTagClickListener: ((Int, String) -> Unit)? = null
    var onItemClickListener: ((BookLibraryChildModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemSearchResultTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SearchResultTagViewHolder) {
            // The item is asserted non-null, so a null entry at this position throws.
            val item = getItem(position)!!
            // The listener is read once per bind and captured by the click lambda, so reassigning
            // onTagClickListener only affects rows bound afterwards.
            val onTagClick = onTagClickListener
            val binding = binding
            Glide.with(binding.ivTagIcon.context)
                .load(item.pic_url)
                .listener(TagIconRequestListener(this))
                .into(binding.ivTagIcon)
            binding.nameView.text = item.show_name
            // The book-click listener is copied into the nested adapter on each bind, so a
            // replacement takes effect when the row is next bound.
            itemAdapter.onBookClickListener = onItemClickListener
            // A null or empty books list resets the nested adapter to a new empty list, clearing
            // books left over from the tag this recycled holder showed before.
            itemAdapter.reset(item.books?.takeIf { it.isNotEmpty() } ?: mutableListOf())
            binding.seeAllView.setOnClickListener {
                onTagClick?.invoke(item.id, item.show_name)
            }
        }
    }
}
