/*
 * Inserts one item at insertPosition when it falls inside the list, otherwise appends it, then
 * reports the insert and the size change.
 */
package com.brirarix.reader.view.padingloader

internal fun <T : Any> AsyncPageDataDiffer<T>.applyInsertItem(
    insertPosition: Int?,
    data: T
) {
    pendingList = null
    val previousSize = items.size
    // A position equal to the size, such as 3 in a list of 3, takes the append branch and lands at
    // the same index.
    if(insertPosition != null && insertPosition < previousSize) {
        items.add(insertPosition, data)
        updateCallback.onInserted(insertPosition, 1)
    } else {
        // No valid position given: append at the end
        items.add(data)
        updateCallback.onInserted(previousSize, 1)
    }
    notifyListeners(previousSize, previousSize + 1)
}
