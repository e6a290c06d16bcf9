package com.brirarix.reader.recycler

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

/**
 * The recycled-view pools of nested lists, one per outer view type, so the inner lists of one
 * section style share their child views (the book store's pages share one instance).
 */
class RecycledViewPool {
    private val pools = SparseArray<RecyclerView.RecycledViewPool>()

    fun getPool(viewType: Int): RecyclerView.RecycledViewPool {
        return pools.get(viewType) ?: RecyclerView.RecycledViewPool().also { pools.put(viewType, it) }
    }
}
