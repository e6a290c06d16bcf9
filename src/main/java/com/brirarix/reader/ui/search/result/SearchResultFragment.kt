/*
 * Shows paged book search results for the query held in the activity-scoped SearchViewModel, plus
 * a tag list above the books. A query change refreshes a PageLoader3 and, once the view is
 * resumed, registers this fragment as its PageStateListener, whose onPageChanged receives the page
 * cursor. onPageChanged fetches ten books per page on the IO dispatcher and hands them to the
 * loader through BasePageLoader. An empty first page shows a recommendation block instead, and a
 * failed request reports an error through the loader.
 */
package com.brirarix.reader.ui.search.result

import com.brirarix.reader.view.padingloader.BasePageLoader
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentSearchResultBinding
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.classify.ClassifyFragment
import com.brirarix.reader.ui.search.SearchViewModel
import com.brirarix.reader.ui.search.recommend.component.SearchRecommendBookComponent
import com.brirarix.reader.view.padingloader.DataComposite
import com.brirarix.reader.view.padingloader.PageLoader3
import com.brirarix.reader.view.padingloader.PageStateListener
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.brirarix.commons.tools.os.viewBinding
import repository.RepositoryProvider
import util.BookNavigator

class SearchResultFragment :
    BaseFragment(R.layout.fragment_search_result),
    PageStateListener {

    val binding by viewBinding(FragmentSearchResultBinding::bind)

    private val viewModel: SearchViewModel by activityViewModels()

    private val searchAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultAdapter().apply {
            onBookClickListener = { book ->
                BookNavigator.openBook(requireActivity(), book, ActionSrc.SEARCH_RESULT)
            }
        }
    }

    private val resultTagAdapter by lazy {
        SearchResultTagAdapter().apply {
            onTagClickListener = { tagId: Int, tagName: String ->
                ClassifyFragment.open(requireActivity(), tagId, tagName)
            }
            onItemClickListener = {
                BookNavigator.openBook(requireActivity(), it.toBook(), ActionSrc.SEARCH_RESULT)
            }
        }
    }

    private val recommendBookComponent by lazy(LazyThreadSafetyMode.NONE) {
        SearchRecommendBookComponent()
    }

    /**
     * The single loader shared by the list adapter, the empty-view delegate and onPageChanged; it
     * is created with the fragment, not the view.
     */
    private val pageLoader = PageLoader3<BookLibraryChildModel>()

    internal var keyword: String? = null
    private var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
            // The local val shadows the property: it is the paging wrapper around the book
            // adapter, and inserting the tag adapter at index 0 puts the tags above the books.
            val searchAdapter = BasePageLoader.attachPageAdapter(pageLoader, searchAdapter)
            searchAdapter.addAdapter(0, resultTagAdapter)
            adapter = searchAdapter
        }
        recommendBookComponent.initView(binding.recommendBookLayout, viewLifecycleOwner)
        binding.findBookView.setOnClickListener(SearchResultClickListener(this, 0))
        binding.askAddBookLayout.setOnClickListener(SearchResultClickListener(this, 1))
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).apply {
            setReconnectListener { BasePageLoader.cancel(pageLoader) }
        }.observe(pageLoader)
        viewModel.query.observe(viewLifecycleOwner) {
            // loaded only becomes true after a successful response, so the same keyword is
            // searched again if the earlier request failed or never finished.
            if (keyword == it && loaded) {
                return@observe
            }
            this@SearchResultFragment.keyword = it
            pageLoader.refresh()
            loaded = false
            // Each query change launches another attach, and it waits until the view lifecycle is
            // resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                BasePageLoader.attachListener(pageLoader, this@SearchResultFragment)
            }
        }
    }

    override fun onPageChanged(cursor: String?) {
        // With no keyword no request is made, so the list keeps whatever it showed.
        if (keyword.isNullOrEmpty()) {
            return
        }
        // An empty cursor means the first page: clear what was shown before
        if (cursor.isNullOrEmpty()) {
            resultTagAdapter.reset(arrayListOf())
            searchAdapter.submitData(DataComposite(null, false, arrayListOf()), true)
        }
        // The cursor is the page number as a string: no cursor means page 1, and a page-1 response
        // with books sets the next key to "2".
        val page = if (cursor.isNullOrEmpty()) {
            1
        } else {
            cursor.toInt()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            flow {
                val searchResult = RepositoryProvider.bookApi().searchBooks(
                    keyword = keyword ?: "",
                    type = "general",
                    pageSize = 10,
                    currentPage = page
                )
                emit(searchResult)
            }.flowOn(Dispatchers.IO).onCompletion {
                // Runs on normal completion, failure or cancellation alike, so the loader's
                // cancelled flag is cleared after every request.
                pageLoader.cancelled.set(false)
            }.collect { result ->
                if (result is HttpResult.Success) {
                    val pageData = result.data
                    val books = pageData.book.datas
                    // Tags are replaced only while the loader is refreshing, so tags from the
                    // first page stay while later pages load.
                    if (pageLoader.refreshing.get()) {
                        resultTagAdapter.reset(pageData.tag.datas)
                    }
                    if (books.isEmpty()) {
                        // An empty first page never reaches handleResult; the recommendation block
                        // is filled from agentBooksLiveData instead.
                        if (cursor.isNullOrEmpty()) {
                            binding.emptyRecommendLayout.isVisible = true
                            recommendBookComponent.showBooks(viewModel.agentBooksLiveData.value)
                        } else {
                            binding.emptyRecommendLayout.isGone = true
                            // An empty later page passes hasMore false, which is the only place
                            // paging ends.
                            BasePageLoader.handleResult(pageLoader, DataComposite(null, false, books))
                        }
                    } else {
                        binding.emptyRecommendLayout.isGone = true
                        // Any non-empty page claims more, so the end is found only by one extra
                        // request; for example, page 3 with 4 books still asks for page 4.
                        BasePageLoader.handleResult(pageLoader,
                            DataComposite(pageKey = (page + 1).toString(), hasMore = true, data = books)
                        )
                    }
                    // Set for empty results too, so an identical later query is skipped.
                    loaded = true
                } else if (result is HttpResult.Failure) {
                    binding.emptyRecommendLayout.isGone = true
                    BasePageLoader.showError(pageLoader, "加载失败")
                }
            }
        }
    }
}
