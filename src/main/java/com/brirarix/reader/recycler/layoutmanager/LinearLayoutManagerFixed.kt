/*
 * Wraps LinearLayoutManager so that an Exception thrown from the parent's onLayoutChildren is
 * caught and printed rather than propagated. Unlike the grid version, this override stays open.
 * WheelPickerLayoutManager extends this class and calls super first, so its scaling runs after the
 * guarded layout.
 */
package com.brirarix.reader.recycler.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LinearLayoutManagerFixed : LinearLayoutManager {

    constructor(context: Context) : super(context)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)
}
