/*
 * Shows a ranked list of recommended books: each row gets its cover, title, a rank number and an
 * optional tag, and a tap is passed to the listener. Items come from the base SimpleDiffAdapter's
 * getItem. Every row is built as a RecommendBookViewHolder, whatever its view type.
 */
package com.brirarix.reader.ui.search.recommend.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnNumberBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import image.ImageLoader

class RecommendBookAdapter(
    val listener: OnBookClickListener,
) : SimpleDiffAdapter<Any, RecyclerView.ViewHolder>() {

    fun interface OnBookClickListener {
        fun onBookClick(model: BookLibraryChildModel)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemBookstoreDoubleColumnNumberBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecommendBookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item in the list must be a BookLibraryChildModel, or this cast throws. The holder
        // cast below holds because onCreateViewHolder only ever creates RecommendBookViewHolder.
        val item = getItem(position) as BookLibraryChildModel
        val id = item.id
        (holder as RecommendBookViewHolder).binding.run {
            val cover = item.pic
            ImageLoader.loadCover(id, cover, coverView)
            titleView.text = item.name
            // The rank is the adapter position plus one. Position 0 shows "1", and positions 0, 1
            // and 2 get the highlight color.
            val number = "${position + 1}"
            numberView.text = number
            // The first three ranks are highlighted
            numberView.setTextColor(
                ContextCompat.getColor(
                    numberView.context,
                    if (position < 3) R.color.brirarix_book_highlight_text_color else R.color.theme_text_100
                )
            )
            val tag = item.ext?.showTag
            // The tag row shows only when ext exists and its tag is non-empty. The else branch
            // hides it again, so a recycled row does not keep the previous book's tag.
            if (item.ext != null && !TextUtils.isEmpty(tag)) {
                descView.visibility = View.VISIBLE
                descView.text = tag
                // A highlight value of exactly 1 picks the highlight color. Any other value uses
                // theme_text_40.
                descView.setTextColor(
                    ContextCompat.getColor(
                        descView.context,
                        if (item.ext.highlight == 1) R.color.brirarix_book_highlight_text_color else R.color.theme_text_40
                    )
                )
            } else {
                descView.visibility = View.GONE
            }
        }
        // The click listener is set again on every bind, so a recycled holder reports the item it
        // now shows.
        holder.itemView.setOnClickListener {
            listener.onBookClick(item)
        }
    }
}
