/*
 * Shows a three-column grid of recommended books and loads one fixed tag list into it. bindView
 * must run first: it stores the lifecycle owner that fetchData launches in, sets up the grid with
 * 20dp spacing, wires the refresh and back buttons, and starts the first load. Each fetchData call
 * clears the adapter, shows loading, requests the books, then shows either the content or the
 * error message.
 */
package com.brirarix.reader.ui.tts.component

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.databinding.IncludeTtsDetailRecommendLayoutBinding
import com.brirarix.reader.recycler.BaseEmptyView
import com.brirarix.reader.recycler.GridSpace2ItemDecoration
import com.brirarix.reader.recycler.layoutmanager.GridLayoutManagerFixed
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.tts.adapter.TTSDetailRecommendAdapter
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.flow.flowOn
import app.ui.util.setInsetsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import repository.RepositoryProvider

class TTSDetailRecommendComponent(internal val callback: RecommendCallback) :
    BaseContract.ComponentBinding<IncludeTtsDetailRecommendLayoutBinding>() {
    /**
     * Null until bindView runs; while it is null, fetchData only clears the adapter and loads
     * nothing.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    interface RecommendCallback {
        fun onAction()
    }

    private val adapter: TTSDetailRecommendAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TTSDetailRecommendAdapter()
    }

    fun bindView(
        bind: IncludeTtsDetailRecommendLayoutBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        bind(bind, lifecycleOwner)
        this.lifecycleOwner = lifecycleOwner
        // Pads the root at the bottom by the navigation bar inset, so the last row is not hidden
        // behind that bar.
        setInsetsCallback(binding.root) { v, insets ->
            val navigateInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updatePadding(
                bottom = navigateInset.bottom
            )
        }

        with(binding.rvRecommend) {
            this.adapter = this@TTSDetailRecommendComponent.adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Nested scrolling is off, so an enclosing scroll container does the scrolling.
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManagerFixed(context, 3)
            addItemDecoration(
                GridSpace2ItemDecoration(0).apply {
                    horizontalSpacing = AppHelpers.dpToPx(20)
                    verticalSpacing = AppHelpers.dpToPx(20)
                }
            )
        }

        BaseEmptyView.EmptyStatusDelegate(binding.emptyView).observe(null)
        binding.llRefresh.setOnClickListener {
            // Refresh reruns the whole load and clears the current items first.
            fetchData()
        }
        binding.llBack.setOnClickListener {
            callback.onAction()
        }
        fetchData()
    }

    fun fetchData() {
        // Cleared before the request, so the grid stays empty while loading and also after a
        // failed load.
        adapter.reset(mutableListOf())
        lifecycleOwner?.lifecycleScope?.launch {
            binding.emptyView.showLoading()
            // flowOn moves only this block onto Dispatchers.IO; catch and collect run in
            // lifecycleScope, where the views are touched.
            flow {
                // Fixed request: tag 9 with six books, which fills two rows of the three-column
                // grid.
                val apiGroupResult = RepositoryProvider.bookApi().getTagBooks(
                    id = 9,
                    pageSize = 6
                )
                when (apiGroupResult) {
                    is HttpResult.Success -> {
                        emit(apiGroupResult.data)
                    }
                    is HttpResult.Failure -> {
                        // A failed response is emitted as null and not thrown, so it ends in
                        // showContent with an empty grid; only exceptions reach the error view.
                        emit(null)
                    }
                }
            }.flowOn(Dispatchers.IO)
                .catch { ex ->
                    binding.emptyView.showError(ex.message)
                }
                .collect {
                    binding.emptyView.showContent()
                    adapter.reset(it?.books ?: emptyList())
                }
        }
    }
}
