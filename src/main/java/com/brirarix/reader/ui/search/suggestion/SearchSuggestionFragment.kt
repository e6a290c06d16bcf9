/*
 * Shows live search suggestions for the keyword typed into the shared search view model, in two
 * lists: network suggestions and matching books from the local shelf database. Each non-empty
 * keyword starts two coroutines on the view lifecycle, one for each list, after first cancelling
 * the pair started for the previous keyword. Both wait the same delay before querying on the IO
 * dispatcher and then update their adapter on the main thread. Tapping a text suggestion writes it
 * back into the view model's query, and tapping a book opens it with the search-suggest action
 * source.
 */
package com.brirarix.reader.ui.search.suggestion

import com.brirarix.commons.tools.os.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentSearchSuggestionBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.bookcategory.BookCategoryItemModel
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.model.search.BookAuthorModel
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import util.BookNavigator
import repository.RepositoryProvider

/**
 * Uses the activity-scoped SearchViewModel, so it shares input and query with the other search
 * screens of the same activity.
 */
class SearchSuggestionFragment : BaseFragment(R.layout.fragment_search_suggestion) {

    internal val binding by viewBinding(FragmentSearchSuggestionBinding::bind)

    private val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Built on first access, which happens on the main thread in onViewCreated. Author, tag and
     * book suggestions all go through this one adapter.
     */
    private val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchSuggestionAdapter().apply {
            onTextClick = { text ->
                viewModel.query.value = text
            }
            onBookClick = { book ->
                BookNavigator.openBook(requireActivity(), book, ActionSrc.SEARCH_SUGGEST)
            }
        }
    }

    /**
     * Lists shelf books whose records match the keyword; showContentView switches between its
     * collapsed and expanded layouts.
     */
    internal val shelfAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchSuggestionShelfAdapter().apply {
            onBookClick = { book ->
                BookNavigator.openBook(requireActivity(), book, ActionSrc.SEARCH_SUGGEST)
            }
        }
    }

    /**
     * Set to true in onViewCreated and cleared once the first non-empty keyword has started its
     * jobs, so only that keyword skips the delay.
     */
    private var isFirstLoad = false

    /**
     * Whether the shelf list shows its expanded content; every new shelf result with more than one
     * book resets it to collapsed.
     */
    internal var shelfExpanded = false

    /**
     * Held so that the next keyword can cancel this request, including while it is still waiting
     * out its delay.
     */
    private var suggestJob: Job? = null

    private var shelfJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirstLoad = true
        binding.searchSuggestionRecyclerView.apply {
            adapter = targetAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
        }
        binding.recyclerReadLog.apply {
            adapter = shelfAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
        }
        targetAdapter.reset(emptyList())
        viewModel.input.observe(viewLifecycleOwner) { keyword ->
            if (keyword.isNullOrEmpty()) {
                return@observe
            }
            // The first query runs at once, later ones wait 500 ms
            val delay = if (isFirstLoad) {
                0L
            } else {
                500L
            }
            // For example, if "ab" arrives within 500 ms of "a", the job for "a" is cancelled
            // during its delay, so only "ab" is requested.
            suggestJob?.cancel()
            suggestJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(delay)
                flow {
                    emit(
                        RepositoryProvider.bookApi().getSearchSuggest(
                            keyword,
                            10,
                            1
                        )
                    )
                }.flowOn(Dispatchers.IO)
                    .collect { result ->
                        when (result) {
                            is HttpResult.Success -> {
                                val data = result.data
                                // Rows are added in fixed order: all authors, then tags, then
                                // books.
                                val list = ArrayList<SuggestionItem>()
                                data.author.mapTo(list, SuggestionItem::SearchSuggestAuthor)
                                data.tags.mapTo(list, SuggestionItem::SearchSuggestTag)
                                data.book.mapTo(list, SuggestionItem::SearchSuggestContent)
                                targetAdapter.keyword = keyword
                                targetAdapter.notifyDataSetChanged()
                                targetAdapter.reset(list)
                            }

                            else -> Unit
                        }
                    }
            }
            // Cancelled and replaced independently of the suggestion job, but with the same delay.
            shelfJob?.cancel()
            shelfJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(delay)
                flow {
                    emit(BriraRixDatabase.getInstance().shelfDao().searchByKeyword(keyword))
                }.flowOn(Dispatchers.IO).collect { list ->
                    if (list.isNullOrEmpty()) {
                        binding.readLogLayout.visibility = View.GONE
                        shelfAdapter.reset(ArrayList())
                    } else {
                        binding.readLogLayout.visibility = View.VISIBLE
                        // Two or more matches show a collapsed expand row whose label ends with
                        // the match count, for example (3) for three books.
                        if (list.size > 1) {
                            shelfExpanded = false
                            binding.expandLayout.visibility = View.VISIBLE
                            binding.expandView.text = "展开全部书架书籍（${list.size}）"
                            binding.expandArrowView.rotation = 0f
                            shelfAdapter.showContentView = shelfExpanded
                            shelfAdapter.notifyDataSetChanged()
                            // Each toggle flips the expanded flag, refreshes the adapter and
                            // animates the arrow to 180° when expanded or back to 0° when
                            // collapsed.
                            binding.expandLayout.setOnClickListener {
                                shelfExpanded = !shelfExpanded
                                shelfAdapter.showContentView = shelfExpanded
                                shelfAdapter.notifyDataSetChanged()
                                if (shelfExpanded) {
                                    binding.expandArrowView.animate().setDuration(200).rotation(180f).start()
                                } else {
                                    binding.expandArrowView.animate().setDuration(200).rotation(0f).start()
                                }
                            }
                        } else {
                            // A single match shows no expand row and clears its label.
                            shelfExpanded = false
                            binding.expandLayout.visibility = View.GONE
                            binding.expandView.text = ""
                        }
                        // Both the single-match and multi-match branches replace the shelf list
                        // with the new results.
                        shelfAdapter.reset(list)
                    }
                }
            }
            // Cleared only after both jobs have been launched, so each later keyword waits 500 ms.
            isFirstLoad = false
        }
    }

    /**
     * The three kinds of suggestion row, each wrapping the model it displays.
     */
    sealed class SuggestionItem {
        data class SearchSuggestTag(val model: BookCategoryItemModel) : SuggestionItem()
        data class SearchSuggestAuthor(val model: BookAuthorModel) : SuggestionItem()
        data class SearchSuggestContent(val model: BookLibraryChildModel) : SuggestionItem()
    }
}
