/*
 * Builds and binds the book rows of the classify result list. onCreateViewHolder inflates the row
 * layout, looks up every required child view and wraps them in ItemClassfityResultBinding,
 * throwing if any view is absent. onBindViewHolder takes the model from the differ and fills in
 * the cover, the texts, the rating and up to two tag buttons. It then sets a click listener that
 * converts the model to a Book and hands it to onBookClick.
 */
package com.brirarix.reader.ui.classify.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemClassfityResultBinding
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.adapter.BasePageDiffAdapter
import com.brirarix.reader.view.image.CustomImageView
import com.brirarix.theme.button.KmStateButton
import com.brirarix.theme.cards.CardRelativeLayout
import image.ImageLoader

internal class ClassifyPageAdapter : BasePageDiffAdapter<BookLibraryChildModel, RecyclerView.ViewHolder>() {

    /**
     * Set by the owner of the adapter. While it is null, a row tap does nothing.
     */
    var onBookClick: ((Book) -> Unit)? = null

    /**
     * DEFAULT keeps this adapter's view types isolated and uses no stable ids when it is placed in
     * a ConcatAdapter.
     */
    override fun createConcatConfig(): ConcatAdapter.Config = ConcatAdapter.Config.DEFAULT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ClassifyPageViewHolder, so this cast holds for
        // holders created here.
        holder as ClassifyPageViewHolder
        // Reads from the pending list while its size covers the position, so a bind during a diff
        // shows the incoming data. Otherwise it reads items, which throws if the position is
        // past its end.
        val bookLibraryChildModel = getDiffer().run {
            pendingList?.let {
                if (position < it.size) {
                    it[position]
                } else items[position]
            } ?: items[position]
        }
        with(holder.binding) {
            ImageLoader.loadCover(bookLibraryChildModel.id, bookLibraryChildModel.pic, coverView)
            titleView.text = bookLibraryChildModel.name
            descView.text = bookLibraryChildModel.desc
            authorView.text = bookLibraryChildModel.author
            // The rating gets the 分 suffix, so 8.5 shows as "8.5分".
            ratingView.text = "${bookLibraryChildModel.bookRating}分"
            val tagList = bookLibraryChildModel.tagList
            // Texts are cleared whenever a button is hidden, so a recycled row keeps no stale tag.
            // Example: with three tags, the first two are shown and the third is dropped.
            if (tagList == null || tagList.isEmpty()) {
                tagView1.visibility = View.GONE
                tagView2.visibility = View.GONE
                tagView1.text = ""
                tagView2.text = ""
            } else if (tagList.size >= 2) {
                tagView1.visibility = View.VISIBLE
                tagView2.visibility = View.VISIBLE
                tagView1.text = tagList[0].tagStr
                tagView2.text = tagList[1].tagStr
            } else if (tagList.size in 1..1) {
                tagView1.visibility = View.VISIBLE
                tagView2.visibility = View.GONE
                tagView1.text = tagList[0].tagStr
                tagView2.text = ""
            } else {
                tagView1.visibility = View.GONE
                tagView2.visibility = View.GONE
                tagView1.text = ""
                tagView2.text = ""
            }
        }

        // The listener captures the model bound at this moment, and every rebind replaces it.
        holder.itemView.setOnClickListener {
            // toBook runs on every tap, not at bind time.
            onBookClick?.invoke(bookLibraryChildModel.toBook())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_classfity_result, parent, false)
        // Look up each child view, remembering the id of the first one that is missing
        var missingId = R.id.author_view
        // Each lookup runs only when the one before it succeeded, so missingId always names the
        // first view that is absent.
        val authorView = ViewBindings.findChildViewById<TextView>(view, R.id.author_view)
        if (authorView != null) {
            missingId = R.id.cover_view
            val coverView = ViewBindings.findChildViewById<CustomImageView>(view, R.id.cover_view)
            if (coverView != null) {
                missingId = R.id.desc_view
                val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
                if (descView != null) {
                    missingId = R.id.rating_view
                    val ratingView = ViewBindings.findChildViewById<TextView>(view, R.id.rating_view)
                    if (ratingView != null) {
                        missingId = R.id.tag_view_1
                        val tagView1 = ViewBindings.findChildViewById<KmStateButton>(view, R.id.tag_view_1)
                        if (tagView1 != null) {
                            missingId = R.id.tag_view_2
                            val tagView2 = ViewBindings.findChildViewById<KmStateButton>(view, R.id.tag_view_2)
                            if (tagView2 != null) {
                                missingId = R.id.title_layout
                                // title_layout is only checked for presence. The binding keeps no
                                // reference to it.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.title_layout) != null) {
                                    missingId = R.id.title_view
                                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                                    if (titleView != null) {
                                        // The root is cast to CardRelativeLayout, so a row layout
                                        // with any other root type throws ClassCastException.
                                        val binding = ItemClassfityResultBinding(
                                            view as CardRelativeLayout,
                                            authorView,
                                            coverView,
                                            descView,
                                            ratingView,
                                            tagView1,
                                            tagView2,
                                            titleView
                                        )
                                        return ClassifyPageViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if desc_view is absent, missingId stays R.id.desc_view and the message names
        // that resource.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
