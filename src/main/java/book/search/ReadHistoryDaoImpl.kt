/*
 * Runs the search history table's queries through Room on coroutines. getAll reads every row,
 * newest first, into entities. insert writes one row through an insertion adapter, replacing any
 * row with a conflicting key. delete and deleteAll share the execute helper, which takes a
 * reusable prepared statement, binds its arguments and runs it inside its own transaction.
 */
package book.search

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/** Room DAO for the search history, book_search_history, written by hand like the other _Impl classes. */
class ReadHistoryDaoImpl(private val __db: RoomDatabase) : BookSearchDao {

  private val __insertionAdapterOfSearch = object : EntityInsertionAdapter<BookSearchHistoryEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `book_search_history` (`name`,`time`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: BookSearchHistoryEntity) {
      statement.bindString(1, entity.name)
      statement.bindLong(2, entity.time)
    }
  }

  private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM book_search_history WHERE name IN (?)"
  }

  private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM book_search_history"
  }

  override suspend fun getAll(): List<BookSearchHistoryEntity> {
    // The query has no bind arguments, hence the count of 0. The statement is released in the
    // finally block once the rows are read.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM book_search_history ORDER BY time DESC", 0)
    // false means the read does not run in a transaction. The cancellation signal lets the read
    // stop when the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
        val _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time")
        // The list is sized to the cursor's row count; an empty table gives an empty list.
        val _result = ArrayList<BookSearchHistoryEntity>(_cursor.count)
        while (_cursor.moveToNext()) {
          _result.add(BookSearchHistoryEntity(_cursor.getString(_cursorIndexOfName),
              _cursor.getLong(_cursorIndexOfTime)))
        }
        _result
      } finally {
        // The cursor is closed and the statement released even when a column is missing and
        // getColumnIndexOrThrow throws.
        _cursor.close()
        _statement.release()
      }
    })
  }

  override suspend fun insert(historyEntity: BookSearchHistoryEntity): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
          __insertionAdapterOfSearch.insert(historyEntity)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

  /**
   * This binds the single placeholder, so each call deletes rows for one name. A name not in the
   * table deletes nothing.
   */
  override suspend fun delete(name: String): Unit = execute(__preparedStmtOfDelete) {
    it.bindString(1, name)
  }

  override suspend fun deleteAll(): Unit = execute(__preparedStmtOfDeleteAll) {}

  private suspend fun execute(
    shared: SharedSQLiteStatement,
    bindArgs: (SupportSQLiteStatement) -> Unit,
  ): Unit = CoroutinesRoom.execute(__db, true, Callable {
    val _stmt = shared.acquire()
    bindArgs(_stmt)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // The outer finally returns the shared statement for reuse whether or not the update throws.
      shared.release(_stmt)
    }
  })
}
