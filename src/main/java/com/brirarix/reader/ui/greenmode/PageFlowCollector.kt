package com.brirarix.reader.ui.greenmode

import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.view.padingloader.BasePageLoader
import com.brirarix.reader.view.padingloader.DataComposite
import kotlinx.coroutines.flow.FlowCollector

class PageFlowCollector(
    private val fragment: GreenModePageFragment,
    private val index: Int
) : FlowCollector<List<BookLibraryItemModel>> {
    override suspend fun emit(value: List<BookLibraryItemModel>) {
        // Clears the no-result state before every page, empty or not.
        fragment.lazyDataHelper.clearNoResult()
        if (value.isEmpty()) {
            // An empty page ends paging, with no next page key and hasMore false.
            BasePageLoader.handleResult(
                fragment.pageLoader, DataComposite(
                    pageKey = null, hasMore = false, data = value
                )
            )
        } else {
            // The page key is the following page number as text, for example index 3 gives "4".
            BasePageLoader.handleResult(
                fragment.pageLoader, DataComposite(
                    pageKey = (index + 1).toString(), hasMore = true, data = value
                )
            )
        }
    }
}
