/*
 * Switches to mainDispatcher to splice a non-empty newList into items; an empty list returns
 * before any switch.
 */
package com.brirarix.reader.view.padingloader

import kotlinx.coroutines.withContext

suspend fun <T : Any> AsyncPageDataDiffer<T>.insertList(
    newList: List<T>,
    insertPosition: Int
) {
    if (newList.isEmpty()) {
       return
    }
    withContext(mainDispatcher) {
        applyInsertList(newList, insertPosition)
    }
}
