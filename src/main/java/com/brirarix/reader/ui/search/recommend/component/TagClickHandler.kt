/*
 * Passes a tapped tag's id and name to the component's onTagSelected, reading it at click time, so
 * setting it later still takes effect.
 */
package com.brirarix.reader.ui.search.recommend.component

import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.ui.search.recommend.adapter.SearchTagAdapter

class TagClickHandler(private val component: SearchRecommendTagComponent) :
    SearchTagAdapter.OnTagClickListener {
    override fun onTagClick(model: BookCategoryItemModel) {
        component.onTagSelected?.invoke(model.id, model.name)
    }
}
