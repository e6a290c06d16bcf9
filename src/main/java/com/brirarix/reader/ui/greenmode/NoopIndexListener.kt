/*
 * Implements BookChildClickCallback with empty bodies, so item clicks and tag changes in the index
 * adapter do nothing.
 */
package com.brirarix.reader.ui.greenmode

import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.ui.booklibrary.adapter.BookChildClickCallback

class NoopIndexListener : BookChildClickCallback {
    override fun onItemClick(book: BookLibraryChildModel) {
    }

    override fun onTagChanged(tag: String, sex: Int?) {
    }
}
