/*
 * Binds search suggestions of three kinds (author, tag and book content) to rows that share one
 * layout, and highlights the current keyword in each name. The owner sets keyword, onTextClick and
 * onBookClick. Each bind copies their values at that moment into a new SuggestionClickListener, so
 * changing any of them affects only rows bound afterwards. Author and tag rows report their name
 * as text to onTextClick. Content rows report a Book to onBookClick.
 */
package com.brirarix.reader.ui.search.suggestion

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.anythink.basead.util.SmallUtils
import com.brirarix.bigger.R
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.ItemSearchSuggestionBinding
import com.brirarix.reader.ui.search.suggestion.SearchSuggestionFragment.SuggestionItem
import com.brirarix.reader.view.padingloader.SimpleDiffAdapter
import com.brirarix.theme.button.KmStateButton

class SearchSuggestionAdapter : SimpleDiffAdapter<SuggestionItem, SearchSuggestionViewHolder>() {

    /**
     * A null or empty keyword turns highlighting off, and the row then shows the plain name.
     */
    var keyword: String? = ""

    var onTextClick: ((String) -> Unit)? = null
    var onBookClick: ((Book) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SearchSuggestionViewHolder {
        val view = SmallUtils.inflate(parent, R.layout.item_search_suggestion, parent, false)
        // Views are bound by hand. Each required child is looked up in turn, and missingId follows
        // the one being checked, so the exception names the first view that is absent.
        var missingId = R.id.tag_iamge
        val tagIamge = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tag_iamge)
        if (tagIamge != null) {
            missingId = R.id.tag_view
            val tagView = ViewBindings.findChildViewById<KmStateButton>(view, R.id.tag_view)
            if (tagView != null) {
                missingId = R.id.title_view
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
                if (titleView != null) {
                    // The cast needs the layout's root to be a LinearLayout; any other root throws
                    // ClassCastException here.
                    val binding = ItemSearchSuggestionBinding(view as LinearLayout, tagIamge, tagView, titleView)
                    return SearchSuggestionViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(
        holder: SearchSuggestionViewHolder, position: Int
    ) {
        val viewHolder = holder
        val suggestion = getItem(position)
        // Reading the properties once into locals gives every branch and listener in this bind the
        // same snapshot.
        val keyword = keyword
        val onTextClick = onTextClick
        val onBookClick = onBookClick
        viewHolder.binding.apply {
            when (suggestion) {
                is SuggestionItem.SearchSuggestAuthor -> {
                    tagView.isVisible = true
                    tagView.text = "作者"
                    tagIamge.setImageResource(R.drawable.ic_search_author)
                    titleView.text = if (keyword.isNullOrEmpty()) {
                        suggestion.model.name
                    } else {
                        // For example, the name "Three Body" with keyword "body" shows "Body" in
                        // the accent color.
                        viewHolder.highlightKeyword(suggestion.model.name, keyword)
                    }
                    // Mode 0 tells SuggestionClickListener to cast the item to SearchSuggestAuthor; mode
                    // and subtype must change together.
                    root.setOnClickListener(SuggestionClickListener(onTextClick, suggestion, 0))
                }

                is SuggestionItem.SearchSuggestTag -> {
                    tagView.isVisible = true
                    tagView.text = "标签"
                    tagIamge.setImageResource(R.drawable.ic_search_tag)
                    titleView.text = if (keyword.isNullOrEmpty()) {
                        suggestion.model.name
                    } else {
                        viewHolder.highlightKeyword(suggestion.model.name, keyword)
                    }
                    // Mode 1 pairs with SearchSuggestTag, as the listener casts on it.
                    root.setOnClickListener(SuggestionClickListener(onTextClick, suggestion, 1))
                }

                is SuggestionItem.SearchSuggestContent -> {
                    // Content rows hide the tag and clear its text, because a recycled row may
                    // still carry an author or tag label.
                    tagView.isVisible = false
                    tagView.text = ""
                    tagIamge.setImageResource(R.drawable.ic_search_book)
                    titleView.text = if (keyword.isNullOrEmpty()) {
                        suggestion.model.name
                    } else {
                        viewHolder.highlightKeyword(suggestion.model.name, keyword)
                    }
                    // Mode 2 falls to the listener's else branch. That branch converts the model
                    // with toBook and passes the result to onBookClick, not to onTextClick.
                    root.setOnClickListener(SuggestionClickListener(onBookClick, suggestion, 2))
                }
            }
        }
    }

}
