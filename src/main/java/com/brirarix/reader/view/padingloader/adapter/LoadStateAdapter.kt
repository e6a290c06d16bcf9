/*
 * Shows a single footer row for the current loadState: one row while it is Loading or Error, none
 * otherwise. Subclasses supply the view type, the holder and its binding.
 * PageLoaderAdapter.withLoadStateFooter sets loadState and sends the insert, remove and change
 * notifications, and it also sets retryAction.
 */
package com.brirarix.reader.view.padingloader.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirarix.reader.recycler.CommonLoadStateAdapter
import com.brirarix.reader.view.padingloader.LoadState

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState = LoadState.NotLoading

    var retryAction: (() -> Unit)? = null

    /**
     * At most one row exists, so position is never needed when binding.
     */
    final override fun getItemCount(): Int {
        return if (isFooterState(loadState)) {
            1
        } else {
            0
        }
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindStateView(holder, loadState)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createStateView(parent, loadState).apply {
            // The retry click is wired only on holders created while the state is Error.
            if (loadState is LoadState.Error) {
                itemView.setOnClickListener {
                    retryAction?.invoke()
                }
            }
        } as VH
    }

    final override fun getItemViewType(position: Int): Int {
        return viewTypeFor(loadState)
    }

    companion object {
        fun isFooterState(loadState: LoadState): Boolean {
            return loadState is LoadState.Loading || loadState is LoadState.Error
        }
    }

    abstract fun bindStateView(holder: VH, loadState: LoadState)
    abstract fun createStateView(parent: ViewGroup, loadState: LoadState): CommonLoadStateAdapter.LoadStateViewHolder
    abstract fun viewTypeFor(loadState: LoadState): Int

}
