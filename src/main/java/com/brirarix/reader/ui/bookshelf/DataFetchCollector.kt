/*
 * Ignores each emitted value and launches fetchData on the view lifecycle scope, so emit returns
 * without waiting for the fetch.
 */
package com.brirarix.reader.ui.bookshelf

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DataFetchCollector<T>(val fragment: BookShelfPageFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.fetchData()
        }
    }

}
