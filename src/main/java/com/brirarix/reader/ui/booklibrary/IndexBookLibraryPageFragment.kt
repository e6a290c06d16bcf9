/*
 * Shows a paged list of book library sections in a RecyclerView and wires a page loader, supplied
 * by the base class, to the adapter, pull-to-refresh, the empty view and lazy loading.
 * onViewCreated pads the list for the navigation bar, wraps the lazily built adapter with the page
 * loader and collects global events only while the view is resumed. The adapter's callbacks open a
 * book, open a leaderboard for a tag, or fetch extra tab data for one section on the IO dispatcher
 * and then redraw only that row. Each tab fetch cancels the previous fetch of the same kind.
 */
package com.brirarix.reader.ui.booklibrary

import com.brirarix.reader.view.padingloader.BasePageLoader
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import util.BookNavigator
import app.ui.util.setInsetsCallback
import com.brirarix.commons.tools.flow.collectWithLifecycle
import com.brirarix.commons.tools.os.viewBinding
import com.brirarix.reader.databinding.FragmentIndexBookLibraryPageBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.RecycledViewPool
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.booklibrary.adapter.BookChildClickCallback
import com.brirarix.reader.ui.booklibrary.adapter.IndexBaseAdapter
import com.brirarix.reader.ui.fullleaderboard.FullLeaderboardTabFragment
import com.brirarix.reader.view.padingloader.LazyLoadController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import ui.refresh.RefreshController

class IndexBookLibraryPageFragment() : IndexBookLibraryBasePageFragment(0) {

    /**
     * When set before the view is created, onViewCreated hands it to the adapter as its recycled
     * view pool delegate; when null the delegate is left as the adapter has it.
     */
    @JvmField
    var adapterLazyHolder: Lazy<RecycledViewPool>? = null

    internal val binding by viewBinding(FragmentIndexBookLibraryPageBinding::bind)

    override fun createLazyDataHelper(): LazyLoadController {
        // The first lambda attaches this fragment to the page loader as a listener; the second is
        // a no-op.
        return LazyLoadController({ BasePageLoader.attachListener(pageLoader, this) }, { })
    }

    override fun createRefreshHelper(): RefreshController {
        return RefreshController(binding.refreshLayout).apply {
            // Pulling to refresh calls cancel on the page loader, the same call the empty view's
            // reconnect makes.
            refreshCallback = { BasePageLoader.cancel(pageLoader) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the bottom navigation-bar inset is applied, as bottom padding, so the last rows can
        // scroll above the bar; the other three paddings are kept.
        setInsetsCallback(binding.root) { _: View, windowInsetsCompat: WindowInsetsCompat ->
            val bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.recyclerView
                .setPadding(
                    binding.recyclerView.paddingLeft,
                    binding.recyclerView.paddingTop,
                    binding.recyclerView.paddingRight,
                    bottom
                )
        }

        val adapter = adapter
        // The delegate is set before the adapter is wrapped and attached to the RecyclerView.
        adapterLazyHolder?.let { adapter.innerRecycledViewPoolDelegate = it }

        val adapterWrapper = BasePageLoader.attachPageAdapter(pageLoader, adapter)

        val linearLayoutManager = LinearLayoutManagerFixed(requireContext())

        binding.recyclerView.run {
            layoutManager = linearLayoutManager
            // Without an item animator, the single-row notifyItemChanged calls below redraw
            // without a change animation.
            itemAnimator = null
            // The RecyclerView gets the wrapper from attachPageAdapter, not the raw adapter.
            setAdapter(adapterWrapper)
        }

        adapter.categoryKey = repository.bundleText
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).apply {
            setReconnectListener {
                BasePageLoader.cancel(pageLoader)
            }
            observe(pageLoader)
        }

        val lifecycleOwner = this
        // Collection runs only while the view lifecycle is at least RESUMED; the collector
        // receives the fragment itself.
        BriraRixEvents.Global.events.collectWithLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
            ScrollToTopCollector(lifecycleOwner)
        )
    }

    /**
     * Built on first access, from onViewCreated; the callbacks call requireActivity and
     * viewLifecycleOwner, so they fail if run while the fragment is detached or has no view.
     */
    val adapter: IndexBaseAdapter by lazy {
        IndexBaseAdapter(
            clickCallback = object : BookChildClickCallback {
                override fun onItemClick(model: BookLibraryChildModel) {
                    BookNavigator.openBook(
                        requireActivity(),
                        model.toBook(), ActionSrc.BOOK_LIBRARY
                    )
                }

                override fun onTagChanged(tagName: String, wordCount: Int?) {
                    FullLeaderboardTabFragment.start(requireActivity(), tagName, wordCount)
                }
            }
        ).apply {
            run {
                // The job is captured by the callback, so each new rank tab request cancels the
                // one still running.
                var multiRankTabJob: Job? = null
                rankListCallback = callback@{ bookLibrarySectionModel, position ->
                    multiRankTabJob?.cancel()
                    val lifecycleScope = viewLifecycleOwner.lifecycleScope
                    multiRankTabJob = lifecycleScope.launch {
                        flow {
                            repository.fetchMultipleRankTabSection(bookLibrarySectionModel)
                            emit(Unit)
                        }.flowOn(Dispatchers.IO).catch {
                            notifyItemChanged(position, Unit)
                        }.collect {
                            notifyItemChanged(position, Unit)
                        }
                    }
                }
            }
            run {
                // A separate job from the rank tab job, so a category fetch and a rank fetch never
                // cancel each other.
                var multiCategoryTabJob: Job? = null
                tagCategoryCallback = callback@{ bookLibrarySectionModel, position ->
                    multiCategoryTabJob?.cancel()
                    val lifecycleScope = viewLifecycleOwner.lifecycleScope
                    multiCategoryTabJob = lifecycleScope.launch {
                        flow {
                            repository.fetchMultipleCategoryTabSection(bookLibrarySectionModel)
                            emit(Unit)
                        }.flowOn(Dispatchers.IO).catch {
                            notifyItemChanged(position, Unit)
                        }.collect {
                            notifyItemChanged(position, Unit)
                        }
                    }
                }
            }
        }
    }
}
