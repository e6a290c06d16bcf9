/*
 * Provides an abstract paged fragment for book-library category pages. onCreate builds the
 * repository from the fragment arguments, then PageLoader3 asks for pages through onPageChanged.
 * Each page is fetched on IO, and the result, with the next page key, is handed back to the loader
 * through BasePageLoader. Finishing the refresh indicator and resetting the loader's cancelled
 * flag happen on both success and failure.
 */
package com.brirarix.reader.ui.booklibrary

import com.brirarix.reader.view.padingloader.BasePageLoader
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.ui.base.BaseRefreshFragment
import com.brirarix.reader.view.padingloader.DataComposite
import com.brirarix.reader.view.padingloader.PageLoader3
import com.brirarix.reader.view.padingloader.PageStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

abstract class IndexBookLibraryBasePageFragment : BaseRefreshFragment, PageStateListener {

    constructor() : super()

    // The given layout id is not used; the page layout is always the library page layout.
    constructor(@LayoutRes contentLayoutId: Int) : super(R.layout.fragment_index_book_library_page)

    lateinit var repository: IndexBookLibraryBaseRepository

    val pageLoader = PageLoader3<BookLibraryItemModel>()

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The method is final, so every subclass gets its repository here; requireArguments throws if
     * the fragment was created without arguments.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = IndexBookLibraryBaseRepository(requireArguments())
    }

    /***********************
     * Refresh & Paging
     **********************/
    final override fun onPageChanged(key: String?) {
        // A null or empty key means the first page, so null gives 1 and "3" gives 3; a non-numeric
        // key makes toInt throw.
        val index = if (key.isNullOrEmpty()) 1 else key.toInt()
        // The request is scoped to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        this@IndexBookLibraryBasePageFragment.viewLifecycleOwner.lifecycleScope.launch {
            flow {
                emit(repository.fetchCategoryModules(repository.bundleText, index))
            }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // Because onCompletion sits before catch, this cleanup runs even when the
                    // fetch throws, and the exception then reaches catch.
                    pageLoader.cancelled.set(false)
                    refreshHelper.finishRefresh()
                }
                .catch {
                    lazyDataHelper.clearNoResult()
                    BasePageLoader.showError(pageLoader, null)
                }
                .collect { list ->
                    lazyDataHelper.clearNoResult()
                    // An empty page passes a null next key, which ends paging.
                    if (list.isEmpty()) {
                        BasePageLoader.handleResult(pageLoader, DataComposite(null, false, list))
                    } else {
                        // The next key is the following page number, so a non-empty page 2 yields
                        // "3".
                        BasePageLoader.handleResult(pageLoader, DataComposite((index + 1).toString(), true, list))
                    }
                }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
