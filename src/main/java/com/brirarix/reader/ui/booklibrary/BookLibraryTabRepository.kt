/*
 * Loads book-library data from the book API. Search keywords come back as a cold Flow, and library
 * channels are delivered through a callback from a coroutine launched in the caller's scope.
 */
package com.brirarix.reader.ui.booklibrary

import repository.RepositoryProvider
import com.brirarix.network.core.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BookLibraryTabRepository {

    /**
     * The request runs each time the flow is collected. A result that is neither Success nor
     * Failure completes the flow without emitting.
     */
    fun fetchFilpData(): Flow<List<String>?> = flow {
        val result = RepositoryProvider.bookApi().getSearchWords()
        if (result is HttpResult.Success) {
            emit(result.data.keywords.keys)
        } else if (result is HttpResult.Failure) {
            emit(null)
        }
    }

    fun fetchTabData(scope: CoroutineScope, callBack: BookLibraryCallbacks.ChannelCallback) {
        scope.launch {
            val result = RepositoryProvider.bookApi().getLibraryIndex()
            if (result is HttpResult.Success) {
                callBack.onSuccess(result.data.channels)
            } else {
                callBack.onError()
            }
        }
    }
}
