/*
 * Replaces items in the differ's list at the positions given by the SparseArray keys, reporting
 * each replaced position to the update callback. It clears the pending list first and notifies
 * listeners at the end.
 */
package com.brirarix.reader.view.padingloader

import android.util.SparseArray

internal class ApplyUpdateCoroutine<T : Any>(
    private val differ: AsyncPageDataDiffer<T>,
    private val data: SparseArray<Any?>,
    private val payload: Any?
) {
    fun invoke() {
        differ.pendingList = null
        val previousSize = differ.items.size
        // Keys are list positions. For example, keys 2 and 7 with previousSize 5 replace index 2
        // only, and the item at key 7 is dropped.
        for (index in 0 until data.size()) {
            @Suppress("UNCHECKED_CAST")
            val newItem = data.valueAt(index) as T
            val i = data.keyAt(index)
            // Only positions that already exist are replaced
            if (i < previousSize) {
                differ.items[i] = newItem
                val position = i
                differ.updateCallback.onChanged(position, 1, payload)
            }
        }

        val newStart = previousSize
        val newCount = previousSize
        differ.notifyListeners(newStart, newCount)
    }
}
