/*
 * Replaces items with newList and reports the change by the cheapest path the sizes allow: clear,
 * fill, whole-range change, or a DiffUtil diff computed on workerDispatcher. pendingList holds
 * newList while the swap is under way and is cleared once items match it. A failed diff hands the
 * list on to submitList.
 */
package com.brirarix.reader.view.padingloader

import kotlinx.coroutines.withContext

suspend fun <T : Any> AsyncPageDataDiffer<T>.applySubmit(
    newList: List<T>
) {
    val previousSize = items.size
    val newSize = newList.size
    pendingList = newList
    if (newSize == 0) {
        items.clear()
        pendingList = null
        updateCallback.onRemoved(0, previousSize)
        notifyListeners(previousSize, newSize)
        return
    }
    if (previousSize == 0) {
        items.addAll(newList)
        pendingList = null
        updateCallback.onInserted(0, newSize)
        notifyListeners(previousSize, newSize)
        return
    }

    // With equal sizes, every row is reported changed without a payload, even when the lists are
    // equal element by element.
    if (previousSize == newSize) {
        if (items == newList) {
            pendingList = null
            updateCallback.onChanged(0, newSize, null)
            notifyListeners(previousSize, newSize)
        } else {
            items.clear()
            items.addAll(newList)
            pendingList = null
            updateCallback.onChanged(0, newSize, null)
            notifyListeners(previousSize, newSize)
        }
        return
    }

    // Diff on the worker dispatcher; on failure fall back to a plain submit
    val result = try {
        withContext(workerDispatcher) {
            computeDiffResult(newList)
        }
    } catch (e: Exception) {
        null
    }

    // Items are refilled before dispatch because computeDiffResult diffed a copy of the old items.
    if (result != null) {
        this.items.clear()
        this.items.addAll(newList)
        result.dispatchUpdatesTo(updateCallback)
        pendingList = null
        notifyListeners(previousSize, newSize)
        return
    }
    // pendingList still holds newList when this is reached.
    submitList(newList)
}
