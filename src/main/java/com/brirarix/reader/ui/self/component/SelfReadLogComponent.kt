/*
 * Loads recent reading history from the app database and shows it as a list section. fetchData
 * reads every record on the IO dispatcher within the given owner's lifecycle scope, turns each
 * into a ReadHistoryItem.BookItem, and passes the list to ReadLogCollector. The collector switches
 * the list's visibility and label, then resets the adapter. Tapping a book in the adapter opens it
 * through BookNavigator, tagged with the book-history action source.
 */
package com.brirarix.reader.ui.self.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brirarix.reader.broswer.ui.data.Book
import com.brirarix.reader.databinding.IncludeSelfReadLogLayoutBinding
import com.brirarix.reader.db.BriraRixDatabase
import com.brirarix.reader.log.ActionSrc
import com.brirarix.reader.ui.base.BaseContract
import com.brirarix.reader.ui.self.adapter.SelfReadLogAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reader.bookshelf.ReadHistoryItem
import util.BookNavigator

/**
 * 最近阅读记录
 */
class SelfReadLogComponent(
    val listener: ReadLogComponentCallbacks,
) : BaseContract.ComponentBinding<IncludeSelfReadLogLayoutBinding>() {
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * The adapter is created on first access without synchronization, so it should only be reached
     * from a single thread.
     */
    internal val targetAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SelfReadLogAdapter(
            SelfReadLogTargetListener()
        )
    }

    fun fetchData(lifecycleOwner: LifecycleOwner) {
        // Collection runs in the owner's lifecycleScope, so it is cancelled when that owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            flow {
                // A null result from getAll becomes an empty list, and the second BookItem
                // argument is always an empty string.
                emit(BriraRixDatabase.getInstance().searchHistoryDao().getAll())
            }.map { data ->
                data?.map { item ->
                    ReadHistoryItem.BookItem(
                        item.bookId, "", item.bookName, item.authorName,
                        item.chapterName, item.chapterIndex, item.pageIndex, item.time
                    )
                }.orEmpty()
            }.flowOn(Dispatchers.IO).catch {
            }.collect(ReadLogCollector())
        }
    }

    private inner class ReadLogCollector : FlowCollector<List<ReadHistoryItem.BookItem>> {
        override suspend fun emit(value: List<ReadHistoryItem.BookItem>) {
            with(binding) {
                // With no history, the list is hidden and the "view all" label is replaced by a
                // no-records message.
                if (value.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    viewAll.text = "查看全部"
                } else {
                    recyclerView.visibility = View.GONE
                    viewAll.text = "暂无阅读记录"
                }
            }
            // The adapter gets the list in both branches, including when the list is empty.
            targetAdapter.reset(value)
        }
    }

    /**
     * 阅读记录列表
     */
    private inner class SelfReadLogTargetListener : SelfReadLogAdapter.OnBookClickListener{
        override fun onBookClick(book: Book) {
            BookNavigator.openBook(binding.root.context, book, ActionSrc.BOOK_HISTORY)
        }

    }

    interface ReadLogComponentCallbacks {
        fun onMoreClick()
    }
}
