/*
 * Shows one category's leaderboard as three parts: a horizontal row of rank tabs, a column of page
 * tags for the selected rank, and the book list for the selected page. onCreate creates the
 * RankRepository, and onViewCreated reads the category key and an optional page id from the
 * arguments and attaches the three adapters. Later the lazy loader fetches the rank list for that
 * category, picks the rank at repository.index and the page matching pageId, and hands both to
 * showRankData, which fills the tags and fetches the books. Tag clicks go back through
 * showRankData, and each call cancels the previous book request, so only the latest selection
 * updates the list.
 */
package com.brirarix.reader.ui.fullleaderboard

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentFullLeaderboardPageBinding
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.classify.BookRankModel
import com.brirarix.reader.model.classify.BookRankPageModel
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseLazyFetchFragment
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardColumnPageAdapter
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardColumnTagAdapter
import com.brirarix.reader.ui.fullleaderboard.adapter.FullLeaderboardRowTabAdapter
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.xiaomi.push.AppHelpers
import common.RankRepository
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import util.BookNavigator

internal class FullLeaderboardPageFragment :
    BaseLazyFetchFragment(R.layout.fragment_full_leaderboard_page) {

    private val binding by viewBinding(FragmentFullLeaderboardPageBinding::bind)
    /**
     * Set in onViewCreated from the arguments and read by the lazy loader, so reading it before
     * the view is created throws.
     */
    private lateinit var categoryKey: String
    /**
     * Created in onCreate; its index picks which rank of the fetched list is shown, both on first
     * load and on later tag clicks.
     */
    internal lateinit var repository: RankRepository

    /**
     * -1 means no page was requested, so the first page of the rank is shown.
     */
    internal var pageId: Int = -1

    /**
     * Holds the book request for the current selection so that a new selection can cancel it.
     */
    private var rankBooksJob: Job? = null

    internal val tabAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FullLeaderboardRowTabAdapter()
    }

    internal fun showRankData(
        bookRankModel: BookRankModel,
        index: Int,
        rankId: Int
    ) {
        val rowData = bookRankModel.item
        // Throws if index is outside the rank's pages.
        binding.tipsView.text = rowData[index].one_word

        // The tag column is refilled with this rank's pages, with the requested or clicked one
        // marked as selected.
        columnTagAdapter.selectedIndex = index
        columnTagAdapter.notifyDataSetChanged()
        columnTagAdapter.reset(rowData)

        // Clears the old books and shows loading at once, so the previous selection's books are
        // not left on screen while the request runs.
        columnPageAdapter.reset(mutableListOf())
        binding.emptyView.showLoading()
        // Cancelling first means a slower earlier response can never overwrite the list for the
        // newer selection.
        rankBooksJob?.cancel()
        // Launched in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed and the binding is not touched afterwards.
        rankBooksJob = viewLifecycleOwner.lifecycleScope.launch {
            // Callers pass the page id as rankId; the rank's own id goes in the second argument.
            when (val result =
                RepositoryProvider.bookApi()
                    .getRankBooks(rankId, bookRankModel.id, null)) {
                is HttpResult.Success -> {
                    val items = result.data
                    // An empty result shows the empty state rather than a blank list.
                    if (items.isEmpty()) {
                        columnPageAdapter.reset(mutableListOf())
                        binding.emptyView.showEmpty()
                    } else {
                        columnPageAdapter.reset(items)
                        binding.emptyView.showContent()
                    }
                }

                is HttpResult.Failure -> {
                    columnPageAdapter.reset(mutableListOf())
                    binding.emptyView.showError(result.message)
                }
            }
        }
    }

    override fun createLazyDataHelper(): LazyLoadController {
        return LazyLoadController({
            viewLifecycleOwner.lifecycleScope.launch {
                when (val result = RepositoryProvider.bookApi().getRank(categoryKey)) {
                    is HttpResult.Success -> {
                        val rankList = result.data
                        // With no ranks nothing more happens: the tabs are hidden and no books are
                        // requested.
                        if (rankList.isEmpty()) {
                            binding.tabParentLayout.isVisible = false
                            return@launch
                        } else if (rankList.size == 1 && rankList.first().id == -1) {
                            binding.tabParentLayout.isVisible = false
                        } else {
                            tabAdapter.onTabClick = RankTabSelectListener(this@FullLeaderboardPageFragment, rankList)
                            // The tab highlight follows repository.index, which is the same rank
                            // that the book list below uses.
                            tabAdapter.selectedIndex = repository.index
                            tabAdapter.notifyDataSetChanged()
                            tabAdapter.reset(rankList)
                        }
                        // Stays 0, the first page, when pageId is -1 or no page matches. For
                        // example, pageId 42 with repository.index 1 and rank 1 page ids [10, 42,
                        // 7] gives 1, so page 42 is shown.
                        var bookRankPageId = 0
                        if (pageId != -1) {
                            // stops at the first page of the rank at repository.index whose id matches
                            run search@{
                                rankList.forEachIndexed { index, bookRankModel ->
                                    bookRankModel.item.forEachIndexed { pageIndex, rankPageModel ->
                                        if (index == repository.index && rankPageModel.id == pageId) {
                                            bookRankPageId = pageIndex
                                            return@search
                                        }
                                    }
                                }
                            }
                        }
                        // Expects repository.index to be a valid position in rankList and that
                        // rank to have at least one page.
                        showRankData(rankList[repository.index], bookRankPageId, rankList[repository.index].item[bookRankPageId].id)
                        // Set after the first load and bound to this rankList; repository.index is
                        // read at click time, so a tag applies to whichever rank is selected then.
                        columnTagAdapter.onTagClick = object : FullLeaderboardColumnTagAdapter.TagClickListener {
                            override fun onClick(tagModel: BookRankPageModel, position: Int) {
                                columnTagAdapter.selectedIndex = position
                                columnTagAdapter.notifyDataSetChanged()
                                val rankIndex = repository.index
                                showRankData(rankList[rankIndex], position, tagModel.id)
                                // showRankData sets the tip from the page at position; this
                                // also sets it to the clicked tag's text.
                                binding.tipsView.text = tagModel.one_word
                            }
                        }
                    }
                    is HttpResult.Failure -> {
                        // When the rank request fails, only the tab row is hidden and no book
                        // request is made.
                        binding.tabParentLayout.isVisible = false
                    }
                }
            }
        }, null)
    }

    private val columnTagAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FullLeaderboardColumnTagAdapter()
    }

    private val columnPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FullLeaderboardColumnPageAdapter().apply {
            // Opening a book marks the rank landing page as the source of the navigation.
            onItemClick = { item ->
                BookNavigator.openBook(requireActivity(), item.toBook(), ActionSrc.BOOK_RANK_LANDING_PAGE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so it is ready by the time the loader reads its index.
        repository = RankRepository(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing category argument becomes an empty key, and a missing page code becomes -1.
        categoryKey = requireArguments().getString("bundle_text") ?: ""
        pageId = requireArguments().getInt("bundle_code", -1)

        // Bottom padding is the navigation bar inset plus AppHelpers.dpToPx(20), so the last row clears the
        // bar. Other sides keep their padding.
        setInsetsCallback(binding.root) { v, windowInsetsCompat ->
            binding.recyclerColumnPageView.setPadding(binding.recyclerColumnPageView.paddingLeft, binding.recyclerColumnPageView.paddingTop,binding.recyclerColumnPageView.paddingRight, windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + AppHelpers.dpToPx(20))
        }

        binding.tabLayout.run {
            // A one-span horizontal grid lays the rank tabs out in a single scrolling row.
            layoutManager = GridLayoutManagerFixed(context, 1, RecyclerView.HORIZONTAL)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = tabAdapter
        }

        binding.recyclerColumnTag.run {
            adapter = columnTagAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
        }
        binding.recyclerColumnPageView.run {
            adapter = columnPageAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(context)
        }
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).observe(null)
    }

    companion object
}
