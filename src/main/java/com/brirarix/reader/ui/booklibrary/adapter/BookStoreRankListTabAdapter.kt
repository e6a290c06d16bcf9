/*
 * Binds ranked book entries into numbered cells for the rank-list grid, and each cell is sized
 * from the width passed in. A cell shows the cover, a bold title, its 1-based rank taken from the
 * adapter position and an optional tag. A tap goes to a BookStoreItemClickListener carrying the
 * constant 2, the entry and clickListener.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnNumberBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseRecyclerAdapter
import image.ImageLoader

class BookStoreRankListTabAdapter(private val itemWidth: Int) : BaseRecyclerAdapter<Any?, RecyclerView.ViewHolder>() {

    /**
     * Read at bind time, so cells bound before a change keep the old callback.
     */
    var clickListener: BookChildClickCallback? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this type; a null entry throws at
        // the !! below.
        val holder = holder as BookStoreRankListTabChildViewHolder
        val item = items[position] as BookLibraryChildModel?

        val sectionKey = clickListener
        val id = item!!.id
        val name = item.name
        val pic = item.pic

        val ext = item.ext

        holder.binding.let {
            val coverView = it.coverView
            ImageLoader.loadCover(id, pic, coverView)

            it.titleView.let { v ->
                v.text = name
                v.paint.isFakeBoldText = true
            }

            // the top three ranks are highlighted
            it.numberView.let { t ->
                t.text = (position + 1).toString()
                t.paint.isFakeBoldText = true
                // Position 2 shows rank 3 in the highlight colour, and position 3 shows rank 4 in
                // theme_text_100.
                t.setTextColor(
                    ContextCompat.getColor(t.context,
                        if (position < 3) R.color.brirarix_book_highlight_text_color else R.color.theme_text_100))
            }

            val descView = it.descView
            val tag = ext?.showTag
            // The tag is hidden when ext is null or showTag is empty; only highlight 1 picks the
            // highlight colour.
            if (ext == null || TextUtils.isEmpty(tag)) {
                descView.visibility = View.GONE
            } else {
                descView.visibility = View.VISIBLE
                descView.text = tag
                val color = if (ext.highlight == 1) {
                    R.color.brirarix_book_highlight_text_color
                } else {
                    R.color.theme_text_40
                }
                descView.setTextColor(ContextCompat.getColor(descView.context, color))
            }
            it.root.setOnClickListener(
                BookStoreItemClickListener(
                    2, item, sectionKey
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated through the generated binding, and itemWidth is handed to each holder.
        val binding: ItemBookstoreDoubleColumnNumberBinding =
            ItemBookstoreDoubleColumnNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookStoreRankListTabChildViewHolder(binding, itemWidth)
    }
}
