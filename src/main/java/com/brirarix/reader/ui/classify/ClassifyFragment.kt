/*
 * Shows one category's books as a paged list under a header of filter tags, with a toolbar,
 * pull-to-refresh, a sticky tag summary and a scroll-to-top button. onCreate builds the repository
 * from the fragment arguments, and onViewCreated wires the views and two empty-state views. The
 * fragment is the page loader's listener: each onPageChanged call collects a repository flow,
 * where a header result fills the filter header once and a content result goes to the loader. A
 * filter change or refresh resets the loader and lazy-fetch state, then reattaches this fragment
 * so loading starts again.
 */
package com.brirarix.reader.ui.classify

import android.graphics.Color
import com.brirarix.reader.view.padingloader.BasePageLoader
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.bigger.R
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.databinding.FragmentClassifyBinding
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.BaseLazyFetchFragment
import com.brirarix.reader.ui.classify.adapter.ClassifyPageAdapter
import com.brirarix.reader.ui.classify.component.ClassifyHeaderComponent
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.brirarix.reader.view.padingloader.PageLoader3
import com.brirarix.reader.view.padingloader.PageStateListener
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback
import image.ImageLoader
import util.BookNavigator

class ClassifyFragment :
    BaseLazyFetchFragment(R.layout.fragment_classify),
    PageStateListener {

    internal val binding: FragmentClassifyBinding by viewBinding(FragmentClassifyBinding::bind)

    /**
     * Built in onCreate, so it exists before any view callback or page request reads it.
     */
    private lateinit var repository: ClassifyRepository

    internal val pageLoader = PageLoader3<BookLibraryChildModel>()
    /**
     * Turns true when the first header result arrives and is never set back, so later header
     * results are ignored, even after a refresh or a filter change.
     */
    private var firstPageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository receives the whole argument bundle that Launcher.open fills;
        // requireArguments throws if the fragment has no arguments.
        repository = ClassifyRepository(requireArguments())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundleName = requireArguments().getString("bundle_name").orEmpty()
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.refreshLayout.context,
                R.color.accent1_daynight
            )
        )
        binding.toolbar.title = bundleName
        binding.toolbar.setNavigationOnClickListener(::onClick)
        requireActivity().window.let {
            // The last argument is true only outside night mode.
            StatusBarUtil.setStatusBar(it, Color.TRANSPARENT, !AppHelpers.isNightMode(getResources()))
        }
        // The status bar top inset is taken ignoring visibility, so the toolbar keeps its top
        // margin even while the bar is hidden.
        setInsetsCallback(binding.rootView) { _, insets ->
            val appBar = binding.toolbar
            appBar.layoutParams = (appBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.statusBars()
                ).top
            }
            AppHelpers.fragmentInsetsResult(this@ClassifyFragment, insets)
        }

        // Reading headerComponent here creates it, so its selection listener exists before any
        // page is requested.
        headerComponent.bind(binding.headerLayout, viewLifecycleOwner)

        val linearLayoutManager =
            LinearLayoutManagerFixed(requireContext(), RecyclerView.VERTICAL, false)

        binding.recyclerView.adapter = BasePageLoader.attachPageAdapter(pageLoader, adapter)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.scrollView.setOnStickyChangeListener(::onStickyChanged)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                linearLayoutManager.findFirstVisibleItemPosition()
                val completeFirstVisible =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                // With fully visible positions 0, 1 or 2 the button stays hidden, and it shows
                // from position 3. The call returns -1 when no item is fully visible, which also
                // hides it.
                binding.scrollTop.isVisible = completeFirstVisible > 2
            }
        })

        binding.scrollTop.setOnClickListener(::onClick)

        // This empty view follows the paged list's own state; its retry path goes through
        // BasePageLoader.cancel.
        BaseEmptyView.EmptyStatusDelegate(binding.emptyView)
            .apply {
                setReconnectListener {
                    BasePageLoader.cancel(pageLoader)
                }
                observe(pageLoader)
            }
        // This view observes no loader; onPageChanged shows and hides it while the first page is
        // pending.
        BaseEmptyView.EmptyStatusDelegate(binding.emptyViewForFirst)
            .apply {
                setReconnectListener {
                }
                observe(null)
            }
    }

    /**
     * Filter ids are sent as strings. An empty related-tag selection becomes "-1", and ["3", "7"]
     * becomes "3,7".
     */
    override fun onPageChanged(cursor: String?) {
        if (!firstPageLoaded) {
            binding.emptyViewForFirst.isVisible = true
            binding.emptyViewForFirst.showLoading()
        }
        // Tied to the view lifecycle, so the collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.fetchData(
                cursor,
                words = headerComponent.selectedWordsId.toString(),
                status = headerComponent.selectedStatusId.toString(),
                order = headerComponent.selectedOrderId.toString(),
                relatedTags = headerComponent.selectedParams.takeIf { it.isNotEmpty() }
                    ?.joinToString(",") { it } ?: "-1"
            ).flowOn(Dispatchers.IO)
                .onCompletion {
                    // onCompletion runs after success, error or cancellation, so the spinner
                    // always stops and the loader's cancelled flag is cleared.
                    binding.refreshLayout.isRefreshing = false
                    pageLoader.cancelled.set(false)
                }
                .catch {
                    // The lazy no-result flag is cleared as on success; the first-load view makes
                    // way for the loader's error, which offers the retry.
                    lazyDataHelper.clearNoResult()
                    binding.emptyViewForFirst.isVisible = false
                    BasePageLoader.showError(pageLoader, null)
                }
                .collect { result ->
                    lazyDataHelper.clearNoResult()
                    when (result) {
                        is ClassifyRepository.ClassifyState.HeaderClassify -> {
                            // Header data is bound and the first-load view is hidden only on the
                            // first header result; firstPageLoaded then stops a refetch from
                            // rebinding the header and resetting the user's choices.
                            if (!firstPageLoaded) {
                                binding.emptyViewForFirst.showContent()
                                binding.emptyViewForFirst.isVisible = false
                                headerComponent.bindHeaderData(result.list)
                                showSelectedTags()
                                firstPageLoaded = true
                            }
                        }

                        is ClassifyRepository.ClassifyState.ContentClassify -> {
                            // Content pages go to the page loader, which feeds the wrapped adapter
                            // set in onViewCreated.
                            BasePageLoader.handleResult(pageLoader, result.composite)
                        }
                    }
                }
        }
    }

    /**
     * Created on first access in onViewCreated on the main thread, hence no lazy locking; a book
     * click opens the book tagged with the categories-page source.
     */
    private val adapter: ClassifyPageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ClassifyPageAdapter().apply {
            onBookClick = {
                BookNavigator.openBook(requireActivity(), it, ActionSrc.CATEGORIES_PAGE)
            }
        }
    }

    /**
     * A selection change runs the same reset as onRefresh, then updates the tag summary.
     */
    private val headerComponent by lazy(LazyThreadSafetyMode.NONE) {
        ClassifyHeaderComponent(object : ClassifyHeaderComponent.SelectionListener {
            override fun onSelectionChanged() {
                pageLoader.refresh()
                lazyDataHelper.stateData.isLazyFetch = true
                lazyDataHelper.stateData.noResult = true
                BasePageLoader.attachListener(pageLoader, this@ClassifyFragment)
                showSelectedTags()
            }
        })
    }

    /**
     * Joins the chosen tag names with "·". Words and status are skipped when their id is -1,
     * related tags when selectedParams holds "-1", and the order name is appended last with no
     * separator. For example word "Short", related "Romance", status -1 and order "Hot" give
     * "Short·Romance·Hot".
     */
    private fun showSelectedTags() {
        binding.tipView.text =
            headerComponent.run {
                val builder = StringBuilder()
                wordTags.forEach { item ->
                    if (item.itemId == selectedWordsId && selectedWordsId != -1) {
                        builder.append(item.itemName).append("·")
                    }
                }

                val isEmptyRelated = selectedParams.contains("-1")
                if (!isEmptyRelated) {
                    relatedTags.forEach { item ->
                        if (selectedParams.contains(item.itemId.toString())) {
                            builder.append(item.itemName).append("·")
                        }
                    }
                }

                statusTags.forEach { item ->
                    if (item.itemId == selectedStatusId && selectedStatusId != -1) {
                        builder.append(item.itemName).append("·")
                    }
                }

                orderTags.forEach { item ->
                    if (item.itemId == selectedOrderId) {
                        builder.append(item.itemName)
                    }
                }
                builder.toString()
            }
    }

    /**
     * The callback attaches this fragment as the loader's listener, which starts page requests
     * when the lazy fetch runs.
     */
    override fun createLazyDataHelper(): LazyLoadController {
        return LazyLoadController({
            BasePageLoader.attachListener(pageLoader, this)
        }, null)
    }

    /**
     * The toolbar navigation button and the scroll-top button share this handler; any view other
     * than scrollTop goes back.
     */
    private fun onClick(v: View) {
        when (v) {
            binding.scrollTop -> {
                binding.recyclerView.scrollToPosition(0)
                // The list sits inside a scroll view with a sticky header, so both must be reset
                // to reach the top.
                binding.scrollView.scrollTo(0, 0)
            }

            else -> {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * The loader is reset and the lazy state marked as fetch-pending with no result before the
     * listener is reattached, so the next request starts from the first page.
     */
    private fun onRefresh() {
        pageLoader.refresh()
        lazyDataHelper.stateData.isLazyFetch = true
        lazyDataHelper.stateData.noResult = true
        BasePageLoader.attachListener(pageLoader, this@ClassifyFragment)
    }

    private fun onStickyChanged(sticky: Boolean) {
        // The tag summary is shown only while the header is stuck.
        binding.tipTagLayout.isVisible = sticky
    }

    companion object Launcher {
        /**
         * "bundle_name" becomes the toolbar title; "bundle_uuid" holds the category for the
         * repository, which gets the whole bundle.
         */
        fun open(activity: FragmentActivity, category: Int, name: String) {
            val className = ClassifyFragment::class.java.getName()
            val bundle = Bundle()
            bundle.putInt("bundle_uuid", category)
            bundle.putString("bundle_name", name)
            ImageLoader.startFragment(
                activity,
                className,
                BaseActivity.createWhiteThemeBundle(),
                bundle
            )
        }
    }
}
