package com.brirarix.reader.ui.bookshelf

import kotlinx.coroutines.flow.flow
import util.BookNavigator

class BookShelfHistoryRepository {
    /**
     * A cold flow that queries read logs on every collect. It emits one page, page 1, with no next
     * page, and the list may be empty.
     */
    fun fetchData() = flow<PageData<BookShelfItem.BookReadLog>> {
        val list = mutableListOf<BookShelfItem.BookReadLog>()
        BookNavigator.getBasicsRepository().getReadLogList().data.forEach {
            list.add(BookShelfItem.BookReadLog(it))
        }
        emit(PageData(1, list, false))
    }
}
