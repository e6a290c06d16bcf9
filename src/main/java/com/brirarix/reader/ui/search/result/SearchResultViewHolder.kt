/*
 * Holds the binding for one search-result row. Its companion provides String.highlightHtml, which
 * SearchResultAdapter applies to the title, description and author. That function parses the
 * string as HTML and recolors the italic spans with the accent color, so matched text stands out
 * without being shown in italics.
 */
package com.brirarix.reader.ui.search.result

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.KMApplication
import com.brirarix.reader.databinding.ItemSearchResultBinding

class SearchResultViewHolder(val binding: ItemSearchResultBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {

        // Parses the HTML and turns its italic spans into accent-colored text.
        fun String.highlightHtml(): SpannableStringBuilder {
            // The parse result is cast to SpannableStringBuilder so spans can be removed and added
            // on the same object that is returned to callers.
            return (HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY) as SpannableStringBuilder)
                .also { spannableBuilder ->
                    val length: Int = spannableBuilder.length
                    // All StyleSpans are collected into an array first, so removing and adding
                    // spans in the loop does not disturb the iteration.
                    val spans =
                        spannableBuilder.getSpans(0, length, StyleSpan::class.java)
                    spans.forEach {
                        // Only pure ITALIC spans are replaced; bold and bold-italic spans keep
                        // their style. For example, "<i>cat</i>s" yields "cats" with only "cat"
                        // colored.
                        if (it.style == Typeface.ITALIC) {
                            val spanStart: Int = spannableBuilder.getSpanStart(it)
                            val spanEnd: Int = spannableBuilder.getSpanEnd(it)
                            spannableBuilder.removeSpan(it)
                            // The color is resolved through the application context, and
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
                            // from taking the color.
                            spannableBuilder.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        KMApplication.getInstance(),
                                        R.color.accent1_daynight
                                    )
                                ),
                                spanStart,
                                spanEnd,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
        }
    }
}
