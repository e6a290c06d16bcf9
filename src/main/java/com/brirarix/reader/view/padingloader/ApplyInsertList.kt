/*
 * Splices newList into items at insertPosition, then reports the inserted range and the size
 * change.
 */
package com.brirarix.reader.view.padingloader

internal fun <T : Any> AsyncPageDataDiffer<T>.applyInsertList(
    newList: List<T>,
    insertPosition: Int
) {

    pendingList = null
    val previousSize = items.size
    val newSize = newList.size
    // An empty list skips the insert callback, but listeners are still told the old and new sizes.
    if (newSize != 0) {
        items.addAll(insertPosition, newList)
        updateCallback.onInserted(insertPosition, newSize)
    }
    notifyListeners(previousSize, previousSize + newSize)
}
