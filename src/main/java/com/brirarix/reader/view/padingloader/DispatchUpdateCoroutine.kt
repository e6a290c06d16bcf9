/*
 * Skips empty update batches and otherwise runs ApplyUpdateCoroutine on the differ's main
 * dispatcher, so the list writes and update callbacks all happen on that dispatcher.
 */
package com.brirarix.reader.view.padingloader

import android.util.SparseArray
import kotlinx.coroutines.withContext

internal class DispatchUpdateCoroutine<T : Any>(
    private val data: SparseArray<Any?>,
    private val differ: AsyncPageDataDiffer<T>,
    private val payload: Any?
) {
    suspend operator fun invoke() {
        if (data.size() == 0) {
            return
        }
        withContext(differ.mainDispatcher) {
            ApplyUpdateCoroutine(
                differ, data, payload
            ).invoke()
        }
    }
}
