/*
 * Load states; only Loading and Error give a footer row.
 */
package com.brirarix.reader.view.padingloader

sealed class LoadState {
    object NotLoading : LoadState()
    object Loading : LoadState()
    object Error : LoadState()
}
