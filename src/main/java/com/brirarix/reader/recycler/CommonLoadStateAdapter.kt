/*
 * Supplies footer rows for paged loading: error states get the error layout and every other state
 * gets the loading layout, with the layout resource id doubling as the view type. Views are tinted
 * with tintColor when it is given and need no binding. In a staggered grid, both row types span
 * all columns.
 */
package com.brirarix.reader.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brirarix.bigger.R
import com.brirarix.reader.view.padingloader.LoadState
import com.brirarix.reader.view.padingloader.adapter.LoadStateAdapter
import com.brirarix.theme.loading.LoadingView

class CommonLoadStateAdapter(
    val tintColor: Int? = null
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun viewTypeFor(loadState: LoadState): Int {
        return when (loadState) {
            is LoadState.Error -> R.layout.item_loadstate_error_view
            else -> R.layout.item_loadstate_loading_view
        }
    }

    override fun createStateView(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val tintColor = this.tintColor
        return if (loadState is LoadState.Error) {
            inflater.inflate(
                R.layout.item_loadstate_error_view,
                parent, false
            ).apply {
                // Requires the error layout root to be a TextView and the loading layout root to
                // be a LoadingView, or these casts throw.
                tintColor?.let {
                    (this as TextView).setTextColor(it)
                }
            }.let { LoadStateViewHolder(it) }
        } else {
            inflater.inflate(
                R.layout.item_loadstate_loading_view,
                parent,
                false
            ).apply {
                tintColor?.let {
                    (this as LoadingView).setColor(it)
                }
            }.let { LoadStateViewHolder(it) }
        }
    }

    override fun bindStateView(holder: RecyclerView.ViewHolder, loadState: LoadState) {
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Only staggered grid params carry isFullSpan, and without it the footer would fill one
        // column. Matching on layout ids works because they are the view types.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            when (holder.itemViewType) {
                R.layout.item_loadstate_error_view,
                R.layout.item_loadstate_loading_view -> {
                    lp.isFullSpan = true
                }
            }
        }
    }

    class LoadStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
