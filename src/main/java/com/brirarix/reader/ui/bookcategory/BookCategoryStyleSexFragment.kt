/*
 * Shows a two-pane category browser with a tag column and a grid of section headers and items,
 * both built from one tag request keyed by the fragment's "bundle_text" argument. The lazy-load
 * controller calls fetchData, which loads the tags on the IO dispatcher, switches the empty view
 * between empty, content and error, and fills both adapters. Tapping a tag selects it and
 * smooth-scrolls the grid to that tag's section. Scrolling the grid by hand selects the tag of the
 * first visible row. The isTagScrolling flag is shared by these two paths, so a scroll started by
 * a tag does not feed back into tag selection.
 */
package com.brirarix.reader.ui.bookcategory

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.reader.model.bookcategory.BookCategoryInfo
import com.brirarix.reader.model.bookcategory.BookCategoryInfo.BookCategoryItemHeader
import com.brirarix.reader.model.bookcategory.BookCategoryInfo.BookCategoryItem
import com.brirarix.bigger.R
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.FragmentBookCategoryStyleSexBinding
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.ScrollTopGridLayoutManager
import com.brirarix.reader.recycler.layoutmanager.LinearLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseLazyFetchFragment
import com.brirarix.reader.ui.bookcategory.adapter.BookCategoryStyleSexContentAdapter
import com.brirarix.reader.ui.bookcategory.adapter.BookCategoryStyleSexTagAdapter
import com.brirarix.reader.ui.classify.ClassifyFragment
import com.brirarix.reader.view.padingloader.LazyLoadController
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import repository.RepositoryProvider
import com.brirarix.commons.tools.os.viewBinding
import app.ui.util.setInsetsCallback

class BookCategoryStyleSexFragment :
    BaseLazyFetchFragment(R.layout.fragment_book_category_style_sex) {

    companion object {
        /**
         * The key is stored under "bundle_text", which onViewCreated reads back with
         * requireNotNull, so an instance built without this factory fails there.
         */
        fun newInstance(key: String): BookCategoryStyleSexFragment {
            return BookCategoryStyleSexFragment().apply {
                arguments = Bundle().apply {
                    putString("bundle_text", key)
                }
            }
        }
    }

    /**
     * Reruns fetchData with the key read in onViewCreated; no second callback is given.
     */
    override fun createLazyDataHelper(): LazyLoadController {
        return LazyLoadController({
            fetchData(requestkey)
        }, null)
    }

    private val binding: FragmentBookCategoryStyleSexBinding by viewBinding(FragmentBookCategoryStyleSexBinding::bind)

    private val tagAdapter: BookCategoryStyleSexTagAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookCategoryStyleSexTagAdapter(object :
            BookCategoryStyleSexTagAdapter.OnTagSelectListener {
            override fun onTagSelected(id: Int) {
                // 选择Tag，更改Tag状态，更新对应Item，并需要滚动Content
                isTagScrolling = true
                viewLifecycleOwner.lifecycleScope.launch {
                    // Waits for the selection job to finish before looking up the scroll target.
                    tagAdapter.setChoose(id).join()
                    // Picks the first content row with the tapped id that is also marked selected;
                    // if none matches, -1 becomes 0 and the grid scrolls to the top.
                    val index =
                        contentAdapter.currentList.indexOfFirst { it.id == id && it.selected }.let {
                            if (it != -1) it else 0
                        }
                    binding.contentRecyclerView.smoothScrollToPosition(index)
                }
            }
        })
    }
    private val contentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookCategoryStyleSexContentAdapter(object :
            BookCategoryStyleSexContentAdapter.OnItemClickListener {
            override fun onItemClick(itemId: Int, name: String) {
                ClassifyFragment.open(requireActivity(), itemId, name)
            }
        })
    }

    // 此标志用于识别选中Tag滚动事件还是用户滚动事件
    var isTagScrolling = false
    /**
     * Assigned only in onViewCreated, so fetchData and the reconnect listener depend on the view
     * having been created.
     */
    private lateinit var requestkey: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requestkey = requireNotNull(requireArguments().getString("bundle_text"))

        setInsetsCallback(binding.root) { _, windowInsets ->
            binding.contentRecyclerView.updatePadding(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + AppHelpers.dpToPx(20))
        }
        binding.tagRecyclerView.run {
            adapter = tagAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(this.context)
        }

        val scrollTopLayoutManager =
            ScrollTopGridLayoutManager(requireContext())
        // Lets the content adapter decide each position's span, so header rows and item rows can
        // share one grid.
        scrollTopLayoutManager.spanSizeLookup =
            BookCategoryStyleSexContentAdapter.SpanLookup(contentAdapter)

        binding.contentRecyclerView.run {
            adapter = contentAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = scrollTopLayoutManager
        }

        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is cleared only once the grid is idle, so all onScrolled calls during a
                // tag-driven smooth scroll are dropped.
                if (isTagScrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isTagScrolling = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isTagScrolling) {
                    // 如果不是由Tag控制的滚动才需要处理Tag切换，否则直接丢弃事件
                    val firstVisibleIndex = scrollTopLayoutManager.findFirstVisibleItemPosition()
                    scrollTopLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // Reads a copy of the list, so the lookup uses a fixed snapshot of the rows.
                    val currentItem = contentAdapter.copyCurrentList()[firstVisibleIndex]
                    tagAdapter.setChoose(currentItem.id)
                }
            }
        })
        binding.emptyView.let {
            BaseEmptyView.EmptyStatusDelegate(it).apply {
                // A reconnect tap reruns the same request with the stored key.
                this.setReconnectListener { fetchData(requestkey) }
                observe(null)
            }
        }
    }


    private fun fetchData(requestkey: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The network call runs on the IO dispatcher, and collection stays on the view
            // lifecycle scope that touches the views.
            flow { emit(RepositoryProvider.bookApi().getTags(requestkey)) }
                .flowOn(Dispatchers.IO)
                .collect { response ->
                    if (response is HttpResult.Success) {
                        val tags = response.data
                        // An empty tag list shows the empty state and leaves both adapters as they
                        // were.
                        if (tags.isEmpty()) {
                            binding.emptyView.showEmpty()
                        } else {
                            binding.emptyView.showContent()
                            // cate1List gets one header per tag for the tag column. cate2List gets
                            // each header followed by its items. Two tags holding 3 and 2 items
                            // give 2 tag rows and 7 grid rows.
                            val cate1List = mutableListOf<BookCategoryItemHeader>()
                            val cate2List = mutableListOf<BookCategoryInfo>()
                            tags.forEach {
                                val style = it.style
                                val name = it.name

                                cate1List += BookCategoryItemHeader(
                                    id = it.id,
                                    type = style,
                                    name = name
                                )

                                cate2List += BookCategoryItemHeader(
                                    id = it.id,
                                    type = style,
                                    name = name
                                )

                                val items = it.items
                                for (item in items) {
                                    // Each item keeps its tag's id as parentId and its style. The
                                    // item picture is also used as the background image.
                                    cate2List += BookCategoryItem(
                                        itemId = item.id,
                                        parentId = it.id,
                                        style = style,
                                        name = item.name,
                                        pic = item.pic,
                                        backgroundImage = item.pic,
                                        url = item.url
                                    )
                                }
                            }
                            // Both adapters are reset from the same loop, so the tag order matches
                            // the section order in the grid.
                            tagAdapter.reset(cate1List)
                            contentAdapter.reset(cate2List)
                        }
                    } else if (response is HttpResult.Failure) {
                        // TODO: 提示错误信息
                        binding.emptyView.showError(null)
                    }
                }
        }
    }
}
