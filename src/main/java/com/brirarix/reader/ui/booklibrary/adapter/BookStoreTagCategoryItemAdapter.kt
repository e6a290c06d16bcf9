/*
 * Binds the book entries of a tag category into grid cells that show a cover, a bold title and an
 * optional coloured tag line. Each cell gets a click listener that passes its book to the shared
 * callback.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookstoreTagItemBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseRecyclerAdapter
import image.ImageLoader

class BookStoreTagCategoryItemAdapter :
    BaseRecyclerAdapter<Any?, RecyclerView.ViewHolder>() {

    var clickCallback: BookChildClickCallback? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BookStoreTagCategoryItemViewHolder
        // Every item must be a BookLibraryChildModel, or this cast throws.
        val book = items[position] as BookLibraryChildModel
        // Captured at bind time, so a callback assigned later reaches a cell only after that cell
        // is bound again.
        val clickCallback = clickCallback
        with(holder.binding) {
            val id = book.id
            ImageLoader.loadCover(id, book.pic, coverView)
            titleView.text = book.name
            titleView.paint.isFakeBoldText = true
            val ext = book.ext
            val tagText = ext?.showTag
            // TextUtils.isEmpty treats null as empty, so a missing ext, or a null or empty
            // showTag, hides the tag line.
            if (ext == null || TextUtils.isEmpty(tagText)) {
                descView.visibility = View.GONE
            } else {
                descView.visibility = View.VISIBLE
                descView.text = tagText
                // A highlight of 1 picks the highlight colour; any other value, such as 0 or 2,
                // uses theme_text_40.
                val color = if (ext.highlight == 1) {
                    R.color.brirarix_book_highlight_text_color
                } else {
                    R.color.theme_text_40
                }
                descView.setTextColor(
                    ContextCompat.getColor(descView.context, color)
                )
            }
            // Type 4 falls to the else branch of BookStoreItemClickListener, which calls
            // onItemClick only when the callback is non-null.
            root.setOnClickListener(
                BookStoreItemClickListener(
                    4, book, clickCallback
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBookstoreTagItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookStoreTagCategoryItemViewHolder(binding)
    }
}
