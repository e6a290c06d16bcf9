/*
 * Binds book entries into two-column grid cells and builds each cell's view binding by hand. A
 * cell shows the cover, a bold title and, when the entry has a tag, the tag coloured by its
 * highlight flag. A tap goes to a BookStoreItemClickListener carrying the constant 0, the entry
 * and the current clickListener.
 */
package com.brirarix.reader.ui.booklibrary.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemBookstoreDoubleColumnBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseRecyclerAdapter
import com.brirarix.reader.view.image.CustomImageView
import image.ImageLoader

class BookStoreDoubleColumnItemAdapter : BaseRecyclerAdapter<Any?, RecyclerView.ViewHolder>() {

    /**
     * Read at bind time, so a change only reaches cells bound afterwards.
     */
    var clickListener: BookChildClickCallback? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only this holder type; a null entry
        // throws at the !! below.
        val holder = holder as BookStoreDoubleColumnItemViewHolder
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
            val descView = it.descView
            val tag = ext?.showTag
            // The tag is hidden when ext is null or its showTag is null or empty.
            if (ext == null || TextUtils.isEmpty(tag)) {
                descView.visibility = View.GONE
            } else {
                descView.visibility = View.VISIBLE
                descView.text = tag
                // Only highlight 1 gets the highlight colour; 0 or any other value uses
                // theme_text_40.
                val color = if (ext.highlight == 1) {
                    R.color.brirarix_book_highlight_text_color
                } else {
                    R.color.theme_text_40
                }
                descView.setTextColor(ContextCompat.getColor(descView.context, color))
            }
            it.root.setOnClickListener(
                BookStoreItemClickListener(
                    0, item, sectionKey
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_bookstore_double_column, parent, false)
        // the id of the child view currently looked up, reported if it is missing
        var missingId = R.id.cover_view
        // Children are looked up in the order cover, desc, title, and each step moves missingId to
        // the next view, so the exception names the first one absent. With the cover found but no
        // desc view, desc_view is reported.
        val coverView = ViewBindings.findChildViewById<CustomImageView>(view, R.id.cover_view)
        if (coverView != null) {
            missingId = R.id.desc_view
            val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
            if (descView != null) {
                missingId = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                if (titleView != null) {
                    // The layout root must be a RelativeLayout or this cast throws.
                    val binding = ItemBookstoreDoubleColumnBinding(
                        view as RelativeLayout, coverView, descView, titleView
                    )
                    return BookStoreDoubleColumnItemViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
