/*
 * Wraps GridLayoutManager so that any Exception thrown during a layout pass is caught and its
 * stack trace printed instead of propagating. The constructors forward to the parent's, with the
 * three-argument one turning reverse layout off. onLayoutChildren is final, so subclasses cannot
 * override it.
 */
package com.brirarix.reader.recycler.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GridLayoutManagerFixed : GridLayoutManager {

    constructor(context: Context, spanCount: Int) : super(context, spanCount)

    constructor(context: Context, spanCount: Int, orientation: Int) : super(
        context,
        spanCount,
        orientation,
        false
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    final override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
