package com.brirarix.reader.ui.bookshelf

import android.text.format.DateUtils
import com.brirarix.reader.db.BriraRixDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import reader.bookshelf.ReadHistoryItem

class BookShelfHistoryRepository {
    /**
     * A cold flow that queries the read logs (newest first) on every collect and emits them once,
     * each run of the same day group led by its header. The list may be empty.
     */
    fun fetchData(): Flow<List<ReadHistoryItem>> = flow {
        val list = mutableListOf<ReadHistoryItem>()
        var lastGroup: String? = null
        BriraRixDatabase.getInstance().searchHistoryDao().getAll().forEach {
            val group = if (DateUtils.isToday(it.time)) "今天" else "更早"
            if (group != lastGroup) {
                list.add(ReadHistoryItem.HeaderItem(group))
                lastGroup = group
            }
            list.add(
                ReadHistoryItem.BookItem(
                    it.bookId, group, it.bookName, it.authorName, it.chapterName,
                    it.chapterIndex, it.pageIndex, it.time
                )
            )
        }
        emit(list)
    }
}
