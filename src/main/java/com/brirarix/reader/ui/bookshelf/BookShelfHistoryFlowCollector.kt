/*
 * Each value from the collected Unit flow makes the history fragment reload its data.
 */
package com.brirarix.reader.ui.bookshelf

import kotlinx.coroutines.flow.FlowCollector

class BookShelfHistoryFlowCollector(
    private val fragment: BookShelfHistoryFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.loadData()
    }
}
