/*
 * On every emitted value, whatever it is, rebinds the last-read bar's book data with false.
 */
package com.brirarix.reader.ui.booklibrary

import kotlinx.coroutines.flow.FlowCollector

internal class LastReadCollector(
    private val fragment: BookLibraryTabFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.bottomLastReadLayout.bindBookData(false)
    }
}
