/*
 * Runs applySubmit on mainDispatcher; only its diff step switches to workerDispatcher.
 */
package com.brirarix.reader.view.padingloader

import kotlinx.coroutines.withContext

internal suspend  fun <T : Any> AsyncPageDataDiffer<T>.submitOnMain(
    newList: List<T>
) {
    withContext(mainDispatcher) {
        applySubmit(newList)
    }
}
