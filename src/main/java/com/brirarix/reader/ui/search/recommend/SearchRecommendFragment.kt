/*
 * Builds the search landing screen out of three components: search history, recommended tags and
 * recommended books. onViewCreated binds each component to its layout and sets up the history and
 * tag lists as wrapping rows. It then starts work on the view lifecycle scope. One job records
 * each non-empty query from the activity-scoped SearchViewModel in the local search DAO and
 * reloads the history. Another loads history once, and a third fetches the search index to fill
 * the tags and books. Tapping a history keyword writes the query back to the view model, which
 * sends it through the same record-and-reload path.
 */
package com.brirarix.reader.ui.search.recommend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentSearchRecommendBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.ui.base.BaseFragment
import com.brirarix.reader.ui.classify.ClassifyFragment
import com.brirarix.reader.ui.search.SearchViewModel
import com.brirarix.reader.ui.search.recommend.component.SearchHistoryComponent
import com.brirarix.reader.ui.search.recommend.component.SearchRecommendBookComponent
import com.brirarix.reader.ui.search.recommend.component.SearchRecommendTagComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import book.search.BookSearchHistoryEntity
import com.brirarix.commons.tools.os.viewBinding
import repository.RepositoryProvider

class SearchRecommendFragment : BaseFragment(R.layout.fragment_search_recommend) {

    private val binding by viewBinding(FragmentSearchRecommendBinding::bind)
    private val viewModel by activityViewModels<SearchViewModel>()

    /**
     * LazyThreadSafetyMode.NONE skips locking. Every access here happens in onViewCreated or after
     * a withContext block has resumed on the lifecycle scope's main dispatcher.
     */
    private val historyComponent by lazy(LazyThreadSafetyMode.NONE) {
        SearchHistoryComponent(HistoryComponentCallback())
    }
    private val recommendTagComponent by lazy(LazyThreadSafetyMode.NONE) {
        SearchRecommendTagComponent().apply {
            // A tapped tag opens ClassifyFragment for that tag's id and display name.
            onTagSelected = { tagId, name ->
                ClassifyFragment.open(requireActivity(), tagId, name)
            }
        }
    }
    private val recommendBookComponent by lazy(LazyThreadSafetyMode.NONE) {
        SearchRecommendBookComponent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val historyLayout = binding.historyLayout
        historyComponent.bind(historyLayout, viewLifecycleOwner)
        val recyclerHistory = historyLayout.recyclerHistory
        (recyclerHistory.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerHistory.isNestedScrollingEnabled = false
        // A row-direction flexbox lays keywords out left to right and wraps them onto new lines.
        recyclerHistory.layoutManager = FlexboxLayoutManager(recyclerHistory.context).apply { flexDirection = FlexDirection.ROW }
        recyclerHistory.adapter = historyComponent.historyAdapter
        // Goes through the same callback the component uses, so clearing from here behaves like
        // clearing from inside the component.
        historyLayout.deleteView.setOnClickListener {
            historyComponent.callback.removeAllClickListener()
        }

        recommendTagComponent.bind(binding.recommendTagLayout, viewLifecycleOwner)
        // mBinding is only set by bind, so the cast must come after the call above.
        val tagLayout = recommendTagComponent.mBinding!!
        val recyclerTag = tagLayout.recyclerTag
        recyclerTag.adapter = recommendTagComponent.targetAdapter
        (recyclerTag.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerTag.isNestedScrollingEnabled = false
        recyclerTag.layoutManager = FlexboxLayoutManager(recyclerTag.context).apply { flexDirection = FlexDirection.ROW }

        recommendBookComponent.initView(binding.recommendBookLayout, viewLifecycleOwner)

        // Null or empty queries are ignored. Both IO blocks run one after the other in a single
        // coroutine, so getAll already sees the row just inserted. A null result from getAll
        // reaches updateHistory as null.
        viewModel.query.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        BriraRixDatabase.getInstance().bookSearchDao()
                            .insert(BookSearchHistoryEntity(it, System.currentTimeMillis()))
                    }
                    historyComponent.updateHistory(withContext(Dispatchers.IO) {
                        BriraRixDatabase.getInstance().bookSearchDao().getAll()?.map { it.name }
                    })
                }
            }
        }

        // Fills the history once when the view is created, before any query arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            historyComponent.updateHistory(withContext(Dispatchers.IO) {
                BriraRixDatabase.getInstance().bookSearchDao().getAll()?.map { it.name }
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The flow emits exactly one value, the search index. flowOn runs the request on IO,
            // while collect runs on the lifecycle scope's dispatcher.
            flow {
                emit(RepositoryProvider.bookApi().getSearchIndex())
            }.flowOn(Dispatchers.IO).collect { res ->
                if (res is HttpResult.Success) {
                    val data = res.data
                    val list = data.tag.list
                    // A null or empty tag list still resets the adapter, so tags from an earlier
                    // load are cleared.
                    if (!list.isNullOrEmpty()) {
                        recommendTagComponent.targetAdapter.reset(list)
                    } else {
                        recommendTagComponent.targetAdapter.reset(ArrayList())
                    }
                    recommendBookComponent.showBooks(data.agent_books)
                    // postValue shares the agent books with other screens that use the same
                    // activity view model.
                    viewModel.agentBooksLiveData.postValue(data.agent_books)
                } else if (res is HttpResult.Failure) {
                    // Nothing is shown on failure
                }
            }
        }
    }

    inner class HistoryComponentCallback : SearchHistoryComponent.HistoryCallback {
        /**
         * Setting the query fires the observer in onViewCreated, so the keyword is stored again
         * with a fresh timestamp and the history reloads.
         */
        override val itemClickListener: (String) -> Unit = { keyword ->
            viewModel.query.value = keyword
        }

        /**
         * Deletes every stored row on IO, then reloads, so the list shows whatever remains in the
         * table.
         */
        override val removeAllClickListener: () -> Unit = {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    BriraRixDatabase.getInstance().bookSearchDao().deleteAll()
                }
                historyComponent.updateHistory(withContext(Dispatchers.IO) {
                    BriraRixDatabase.getInstance().bookSearchDao().getAll()?.map { it.name }
                })
            }
        }
    }
}
