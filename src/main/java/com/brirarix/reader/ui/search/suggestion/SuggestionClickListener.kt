/*
 * Passes a tapped suggestion to a callback whose parameter type is erased. The mode decides which
 * SuggestionItem subtype the item is cast to, and what is passed on: the author name, the tag
 * name, or a Book from toBook. With a null callback the click does nothing. With a non-null
 * callback, a mode that does not match the item throws ClassCastException.
 */
package com.brirarix.reader.ui.search.suggestion

import android.view.View

class SuggestionClickListener(
    private val callback: Function1<*, Unit>?, private val suggestion: SearchSuggestionFragment.SuggestionItem, private val mode: Int
) : View.OnClickListener {
    // mode 0: author, 1: tag, otherwise: book
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (callback as? Function1<Any?, Unit>)?.invoke((suggestion as SearchSuggestionFragment.SuggestionItem.SearchSuggestAuthor).model.name)
            }
            1 -> {
                (callback as? Function1<Any?, Unit>)?.invoke((suggestion as SearchSuggestionFragment.SuggestionItem.SearchSuggestTag).model.name)
            }
            else -> {
                (callback as? Function1<Any?, Unit>)?.invoke((suggestion as SearchSuggestionFragment.SuggestionItem.SearchSuggestContent).model.toBook())
            }
        }
    }
}
