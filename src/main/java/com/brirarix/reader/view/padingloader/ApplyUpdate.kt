/*
 * Replaces the item at position in place and reports one changed row with payload; a position past
 * the end changes nothing.
 */
package com.brirarix.reader.view.padingloader

internal fun <T : Any> AsyncPageDataDiffer<T>.applyUpdate(
    position: Int,
    data: T,
    payload: Any?
) {
    pendingList = null
    val previousSize = items.size
    if(position < previousSize) {
        items[position] = data
        updateCallback.onChanged(position, 1, payload)
    }
    notifyListeners(previousSize, previousSize)
}
