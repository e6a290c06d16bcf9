/*
 * Opens a tapped recommended book, using the owning component's view as the context and tagging
 * the open as a search recommendation.
 */
package com.brirarix.reader.ui.search.recommend.component

import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.ui.search.recommend.adapter.RecommendBookAdapter
import util.BookNavigator

class BookClickHandler(private val component: SearchRecommendBookComponent) :
    RecommendBookAdapter.OnBookClickListener {
    override fun onBookClick(model: BookLibraryChildModel) {
        // This throws if the component has no binding, so clicks must happen only while it is
        // bound.
        val context = component.binding!!.root.context
        BookNavigator.openBook(
            context, model.toBook(),
            ActionSrc.SEARCH_RECOMMEND,
        )
    }
}
