/*
 * Binds the flat list of search-result rows, one book per row, shown in a RecyclerView. For each
 * position it picks the model from the differ's pending snapshot or its current items. It then
 * loads the cover and sets the title, description and author as highlighted HTML. It shows up to
 * two tags and wires a tap that hands a converted Book to onBookClickListener.
 */
package com.brirarix.reader.ui.search.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemSearchResultBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter
import com.brirarix.reader.ui.search.result.SearchResultViewHolder.Companion.highlightHtml
import com.brirarix.theme.button.KmStateButton
import image.ImageLoader

class SearchResultAdapter : BasePageDiffAdapter<BookLibraryChildModel, RecyclerView.ViewHolder>() {

    /**
     * Receives item.toBook() when a row is tapped; while it is null, taps do nothing.
     */
    var onBookClickListener: ((Book) -> Unit)? = null

    override fun createConcatConfig(): ConcatAdapter.Config =
        ConcatAdapter.Config.DEFAULT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultViewHolder(
            ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SearchResultViewHolder) {
            val differ = getDiffer()
            val snapshot = differ.pendingList
            val items = differ.items
            // Prefer the snapshot while the position is inside it, otherwise fall back to the items.
            val item = if (snapshot == null) {
                items[position]
            } else if (position < snapshot.size) {
                snapshot[position]
            } else {
                // Positions at or past the snapshot's end read from items, e.g. a snapshot of 10
                // with position 12 reads items[12].
                items[position]
            }
            val binding = binding
            val bookId = item.id
            ImageLoader.loadCover(bookId, item.pic, binding.coverView)
            // Title, description and author all go through highlightHtml; a null description or
            // author becomes empty text rather than the string "null".
            binding.titleView.text = item.name.highlightHtml()
            binding.descView.text = (item.desc ?: "").highlightHtml()
            binding.authorView.text = (item.author ?: "").highlightHtml()
            val tags = item.tagList
            val count: Int = tags.size
            val tag1View: KmStateButton = binding.tagView1
            val tag2View: KmStateButton = binding.tagView2
            // Only the first two tags are shown: 3 tags show tags[0] and tags[1], 1 tag hides
            // tagView2, and none hides both. Texts are cleared as well because a recycled row may
            // still hold an earlier book's tags.
            if (count >= 2) {
                tag1View.visibility = View.VISIBLE
                tag2View.visibility = View.VISIBLE
                tag1View.text = tags[0].tagStr
                tag2View.text = tags[1].tagStr
            } else if (count == 1) {
                tag1View.visibility = View.VISIBLE
                tag2View.visibility = View.GONE
                tag1View.text = tags[0].tagStr
                tag2View.text = ""
            } else {
                tag1View.visibility = View.GONE
                tag2View.visibility = View.GONE
                tag1View.text = ""
                tag2View.text = ""
            }
            // The listener is replaced on every bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener {
                onBookClickListener?.invoke(item.toBook())
            }
        }
    }
}
