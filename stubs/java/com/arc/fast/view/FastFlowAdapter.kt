// Stand-in for the FastFlowLayout adapter of com.arc.fast.view (FastFlowLayout is not served).
package com.arc.fast.view

import android.view.View

/**
 * Adapter of a [FastFlowLayout]: one item view per item, filled by [bind]; a tap on an item
 * calls [click]. [notifyDataSetChanged] rebuilds the layout's item views after the items changed.
 */
class FastFlowAdapter<T>(
    val items: List<T>,
    val bind: (View, T, Int) -> Unit,
    val click: (View, T, Int) -> Unit,
) {
    /** The layout showing this adapter; set by [FastFlowLayout.setAdapter]. */
    var layout: FastFlowLayout? = null

    fun notifyDataSetChanged() {
        layout?.rebuild()
    }
}
