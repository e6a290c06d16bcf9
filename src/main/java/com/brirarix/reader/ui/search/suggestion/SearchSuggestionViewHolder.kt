/*
 * Holds a suggestion row's binding and builds its highlighted titles. highlightKeyword colors the
 * first case-insensitive match of the keyword, using the accent color taken from the row's
 * context.
 */
package com.brirarix.reader.ui.search.suggestion

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.ItemSearchSuggestionBinding
import java.util.Locale

class SearchSuggestionViewHolder(val binding: ItemSearchSuggestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        // Lower-casing with a fixed English locale keeps the match case-insensitive and
        // independent of the device locale. If there is no match, the plain text comes back
        // unchanged.
        val lowerText: String = text.lowercase(Locale.ENGLISH)
        val lowerKeyword: String = keyword.lowercase(Locale.ENGLISH)
        val startIndex = lowerText.indexOf(lowerKeyword)
        if (startIndex == -1) {
            return spannable
        }
        // For example, "Dune Messiah" with keyword "mess" matches at index 5, so indices 5 to 9
        // are colored.
        val endIndex = startIndex + keyword.length
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.accent1_daynight)
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }
}
