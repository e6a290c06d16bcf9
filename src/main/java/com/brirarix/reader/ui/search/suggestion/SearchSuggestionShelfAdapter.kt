/*
 * Lists bookshelf entries as suggestion rows that show cover, title and author. Views are bound by
 * hand in onCreateViewHolder, and each bind loads the cover by book id. showContentView decides
 * whether rows after the first show their content section, while the first row always shows it.
 * Clicks go through a SharedClickDispatcher built with the code 23, this adapter and the entry.
 */
package com.brirarix.reader.ui.search.suggestion

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.google.android.material.snackbar.SharedClickDispatcher
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemSearchSuggestionShelfBinding
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.view.image.CustomImageView
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import image.ImageLoader

class SearchSuggestionShelfAdapter : SimpleDiffAdapter<BookShelfEntity, SearchSuggestionShelfViewHolder>() {

    /**
     * This is read at bind time, so changing it takes effect only on rows bound afterwards.
     */
    var showContentView: Boolean = false
    var onBookClick: ((Book) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SearchSuggestionShelfViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_search_suggestion_shelf, parent, false)
        // missingId follows the child being checked, so a missing view is named in the exception
        // below.
        var missingId = R.id.content_view
        val contentView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_view)
        if (contentView != null) {
            missingId = R.id.desc_view
            val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
            if (descView != null) {
                missingId = R.id.img_book_cover
                val imgBookCover = ViewBindings.findChildViewById<CustomImageView>(view, R.id.img_book_cover)
                if (imgBookCover != null) {
                    missingId = R.id.title_view
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                    if (titleView != null) {
                        val binding = ItemSearchSuggestionShelfBinding(
                            view as LinearLayout, contentView, descView, imgBookCover, titleView
                        )
                        return SearchSuggestionShelfViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: SearchSuggestionShelfViewHolder, position: Int
    ) {
        val viewHolder = holder
        val searchBook: BookShelfEntity = getItem(position)
        val showContentView = showContentView
        viewHolder.binding.apply {
            ImageLoader.loadCover(searchBook.bookId, imgBookCover)
            // With showContentView false, position 0 shows its content section and positions 1, 2
            // and on hide it. With true, every row shows it.
            contentView.isVisible = if (position == 0) true else showContentView
            titleView.text = searchBook.bookName
            descView.text = searchBook.authorName
            // The listener is rebuilt on each bind, so it holds the entry now at this position and
            // not one left from an earlier use of the recycled row.
            viewHolder.itemView.setOnClickListener(
                SharedClickDispatcher(23, this@SearchSuggestionShelfAdapter, searchBook)
            )
        }
    }

}
