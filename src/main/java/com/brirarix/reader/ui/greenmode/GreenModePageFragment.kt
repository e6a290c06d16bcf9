/*
 * Shows a paged list of library items from the "RECOMMEND" tab, loaded one page at a time through
 * a PageLoader3. The lazy-load controller registers this fragment as the loader's page listener.
 * Each onPageChanged call fetches one page on the IO dispatcher, and PageFlowCollector passes it
 * to the loader along with the next page key. Pull-to-refresh and the empty view's reconnect
 * action both call BasePageLoader.cancel on the same loader. When a request ends, the loader's
 * cancelled flag is cleared and autoRefresh is called.
 */
package com.brirarix.reader.ui.greenmode

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentGreenModePageBinding
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseRefreshFragment
import com.brirarix.reader.ui.booklibrary.adapter.IndexBaseAdapter
import com.brirarix.reader.view.padingloader.BasePageLoader
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.brirarix.reader.view.padingloader.PageLoader3
import com.brirarix.reader.view.padingloader.PageStateListener
import com.xiaomi.push.AppHelpers
import app.ui.util.setInsetsCallback
import ui.refresh.RefreshController
import com.brirarix.commons.tools.os.viewBinding
import repository.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class GreenModePageFragment : BaseRefreshFragment(R.layout.fragment_green_mode_page), PageStateListener {
    private val binding by viewBinding(FragmentGreenModePageBinding::bind)
    val pageLoader: PageLoader3<BookLibraryItemModel> =
        PageLoader3<BookLibraryItemModel>()
    private val indexAdapter: IndexBaseAdapter by lazy {
        IndexBaseAdapter(NoopIndexListener())
    }

    /**
     * A null tabId is sent as an empty string. Any result other than Success becomes an empty
     * list, which PageFlowCollector treats as the end of paging.
     */
    private suspend fun fetchCategoriesModules(
        tabId: String?,
        pageIndex: Int,
    ): List<BookLibraryItemModel> {
        val api = RepositoryProvider.bookApi()
        val result = api.getLibrary(tabId.orEmpty(), pageIndex)
        if (result is HttpResult.Success) {
            return result.data
        }
        return emptyList()
    }

    override fun onPageChanged(pageParams: String?) {
        // A null or empty key means page 1. Otherwise the key is the page number as text, such as
        // "4" produced by the collector after page 3. Text that is not a number makes toInt throw.
        val pageIndex = if (pageParams.isNullOrEmpty()) {
            1
        } else {
            pageParams.toInt()
        }
        // Launched in the view's lifecycle scope, so a pending request is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            flow {
                // 取数据，在 io 线程
                val categoriesModules = fetchCategoriesModules("RECOMMEND", pageIndex)
                emit(categoriesModules)
            }.flowOn(Dispatchers.IO)
                .onCompletion {
                    pageLoader.cancelled.set(false)
                    refreshHelper.autoRefresh()
                }
                .catch {
                    lazyDataHelper.clearNoResult()
                }
                .collect(PageFlowCollector(this@GreenModePageFragment, pageIndex))
        }
    }

    override fun createLazyDataHelper(): LazyLoadController {
        // The load callback attaches this fragment to the loader, which is how onPageChanged gets
        // called.
        return LazyLoadController({
            BasePageLoader.attachListener(pageLoader, this)
        }, null)
    }

    override fun createRefreshHelper(): RefreshController {
        return RefreshController(binding.refreshLayout).apply {
            // A refresh calls BasePageLoader.cancel on the loader, the same call the empty view's
            // reconnect makes.
            refreshCallback = {
                BasePageLoader.cancel(pageLoader)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is padded by the status bar height even while the bar is hidden. The list is
        // padded by the navigation bar's current bottom inset.
        setInsetsCallback(binding.root) { _, windowInsets ->
            val statusBars1 = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
            binding.root.updatePadding(top = statusBars1.top)
            binding.recyclerView.updatePadding(
                bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            AppHelpers.fragmentInsetsResult(this@GreenModePageFragment, windowInsets)
        }
        binding.run {
            // The RecyclerView gets the wrapper adapter returned for the loader, not indexAdapter
            // itself.
            val adapter = BasePageLoader.attachPageAdapter(pageLoader, indexAdapter)
            recyclerView.layoutManager = LinearLayoutManagerFixed(requireContext())
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            // The toolbar and the close button share one listener type, told apart by the values 0
            // and 1.
            toolbarLayout.setOnClickListener(GreenModeLaunchListener(this@GreenModePageFragment, 0))
            close.setOnClickListener(GreenModeLaunchListener(this@GreenModePageFragment, 1))
            // The empty view follows the loader's state.
            BaseEmptyView.EmptyStatusDelegate(emptyView)
                .run {
                    setReconnectListener { BasePageLoader.cancel(pageLoader) }
                    observe(pageLoader)
                }
        }
    }
}
