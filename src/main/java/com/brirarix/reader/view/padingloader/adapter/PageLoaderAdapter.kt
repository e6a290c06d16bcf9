/*
 * A list adapter that owns a LoadState and passes each change to its listeners in the order they
 * were added. The listener from init keeps loadState in step, and withLoadStateFooter adds one
 * that moves the footer row. Binding the last row while the state is Loading calls loadMoreAction.
 * Subclasses supply submitData and the ConcatAdapter config.
 */
package com.brirarix.reader.view.padingloader.adapter

import android.util.Log
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.view.padingloader.DataComposite
import com.brirarix.reader.view.padingloader.LoadState
import com.brirarix.reader.view.padingloader.adapter.LoadStateAdapter.Companion.isFooterState
import java.util.concurrent.CopyOnWriteArrayList

abstract class PageLoaderAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    companion object {
        /**
         * View types are shared across the concat children, so the footer's viewTypeFor values
         * must not clash with the list's types; no stable ids are used.
         */
        val MULTI_TYPE_CONCAT_ADAPTER_CONFIG: ConcatAdapter.Config by lazy {
            ConcatAdapter.Config.Builder().apply {
                setIsolateViewTypes(false)
                setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
            }.build()
        }
    }


    abstract fun createConcatConfig(): ConcatAdapter.Config

    private val stateListeners = CopyOnWriteArrayList<(LoadState) -> Unit>()

    /**
     * Registered first, so loadState is already updated when the footer listener runs in the same
     * dispatch.
     */
    init {
        stateListeners.add {
            loadState = it
        }
    }

    var loadState: LoadState = LoadState.NotLoading
    var loadMoreAction: (() -> Unit)? = null

    abstract fun submitData(dataComposite: DataComposite<List<T>>, refreshing: Boolean): Any?

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Only full binds, with no payloads, check for load-more, so partial change updates never
        // trigger a page request.
        if (payloads.isEmpty()) {
            loadMoreIfNeeded(position)
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    open fun loadMoreIfNeeded(position: Int) {
        loadMoreAction?.let { action ->
            if (loadState is LoadState.Loading) {
                // For example, with itemCount 10 and position 9 this gives 0 and the action fires;
                // position 8 gives 1 and nothing happens.
                val lastPosition = itemCount - position - 1
                if (lastPosition <= 0) {
                    //触发下一页的预加载
                    Log.e("PageRecyclerAdapter3 ", "触发加载下一页 position = ${position} , itemCount = $itemCount")
                    action()
                }
            }
        }
    }

    /**
     * The copy-on-write list lets listeners be added while a dispatch is iterating.
     */
    @Synchronized
    fun dispatchState(state: LoadState) {
        stateListeners.forEach { it.invoke(state) }
    }

    /**
     * 添加底部状态
     */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        stateListeners.add { state ->
            if (footer.loadState != state) {

                // Hidden to hidden changes nothing on screen, hidden to shown inserts row 0, shown
                // to shown rebinds it, and shown to hidden removes it.
                if (isFooterState(footer.loadState) && !isFooterState(state)) {//移除
                    footer.loadState = state
                    footer.notifyItemRemoved(0)
                } else if (isFooterState(state) && !isFooterState(footer.loadState)) { //添加
                    footer.loadState = state
                    footer.notifyItemInserted(0)
                } else if (isFooterState(state) && isFooterState(footer.loadState)) {//更新
                    footer.loadState = state
                    footer.notifyItemChanged(0)
                } else {
                    // Neither state shows a row, so only the stored state changes.
                    footer.loadState = state
                }
            }
        }

        // Loading is dispatched first, so the error row turns into the loading view before the
        // next page is requested.
        footer.retryAction = {
            dispatchState(LoadState.Loading)
            loadMoreAction?.invoke()
        }

        // The list comes first and the footer last, so the footer row follows every data row.
        return ConcatAdapter(createConcatConfig(), this, footer)
    }
}
