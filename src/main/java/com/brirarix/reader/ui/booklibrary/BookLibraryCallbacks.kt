/*
 * Declares ChannelCallback, which receives the loaded channel list on success or a bare error
 * signal.
 */
package com.brirarix.reader.ui.booklibrary

import com.brirarix.reader.model.booklibrary.BookLibraryChannelBean

class BookLibraryCallbacks {

    interface ChannelCallback {
        fun onSuccess(channels: List<BookLibraryChannelBean>)
        fun onError()
    }
}
