/*
 * Ignores each emitted value and rebinds the bottom last-read layout with the loading flag that
 * BookShelfUpdateObserver may have set.
 */
package com.brirarix.reader.ui.bookshelf

import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector<T>(
    val fragment: BookShelfPageFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        fragment.bottomLastReadLayout.bindViewModel(
            fragment.bookshelfViewModel, fragment.homeViewModel.loading
        )
    }

}
