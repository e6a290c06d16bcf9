/*
 * Holds the tag adapter, whose clicks reach onTagSelected through TagClickHandler. The caller sets
 * the callback.
 */
package com.brirarix.reader.ui.search.recommend.component

import com.brirarix.reader.databinding.IncludeSearchRecommendTagLayoutBinding
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.search.recommend.adapter.SearchTagAdapter

class SearchRecommendTagComponent :
    BaseContract.ComponentBinding<IncludeSearchRecommendTagLayoutBinding>() {

    val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchTagAdapter(TagClickHandler(this))
    }

    /**
     * While this is null, tag taps are ignored.
     */
    var onTagSelected: ((id: Int, name: String) -> Unit)? = null
}
