/*
 * Implements SearchHistoryDao on a RoomDatabase. Inserts go through an INSERT OR REPLACE adapter
 * and deletes through one reused statement, each inside its own transaction. All three reads share
 * one private query helper, which maps cursor rows to ProfileReadLogItem and frees the cursor and
 * statement afterwards. Writes run with CoroutinesRoom in transaction mode; reads run outside a
 * transaction and can be cancelled.
 */
package searchhistory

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
import readlog.ProfileReadLogItem

/** Room DAO for book_read_history, written by hand like the other _Impl classes. */
class SearchHistoryDaoImpl(private val __db: RoomDatabase) : SearchHistoryDao {

  /**
   * "OR REPLACE" gives the REPLACE conflict rule of the interface: inserting an existing id
   * overwrites the whole row. The bind indexes 1 to 8 follow the column list in the SQL, so the
   * two must change together.
   */
  private val __insertionAdapterOfReadLog = object : EntityInsertionAdapter<ProfileReadLogItem>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `book_read_history` (`id`,`book_name`,`author_name`,`book_type`,`current_chapter_title`,`current_chapter_index`,`current_chapter_position`,`time`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ProfileReadLogItem) {
      statement.bindLong(1, entity.bookId.toLong())
      statement.bindString(2, entity.bookName)
      statement.bindString(3, entity.authorName)
      statement.bindString(4, entity.bookType)
      statement.bindString(5, entity.chapterName)
      statement.bindLong(6, entity.chapterIndex.toLong())
      statement.bindLong(7, entity.pageIndex.toLong())
      statement.bindLong(8, entity.time)
    }
  }

  /**
   * One compiled statement is reused across calls. Each acquire must be matched by a release,
   * which delete does in its outer finally.
   */
  private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
    override fun createQuery(): String = "DELETE FROM book_read_history WHERE id IN (?)"
  }

  /**
   * If the adapter throws, endTransaction runs without setTransactionSuccessful, so the insert is
   * rolled back.
   */
  override suspend fun insert(item: ProfileReadLogItem): Unit = CoroutinesRoom.execute(__db, true,
      Callable {
        __db.beginTransaction()
        try {
          __insertionAdapterOfReadLog.insert(item)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

  override suspend fun getAll(): List<ProfileReadLogItem> =
      query(RoomSQLiteQuery.acquire("SELECT * FROM book_read_history ORDER BY time DESC", 0))

  /**
   * LIMIT 1 yields at most one row; on an empty table firstOrNull returns null.
   */
  override suspend fun getLatestReadLog(): ProfileReadLogItem? =
      query(RoomSQLiteQuery.acquire("SELECT * FROM book_read_history ORDER BY time DESC LIMIT 1", 0))
          .firstOrNull()

  /**
   * id is the primary key, so the list has zero or one element.
   */
  override suspend fun findByBookId(bookId: Int): List<ProfileReadLogItem> {
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM book_read_history WHERE id = (?)", 1)
    _statement.bindLong(1, bookId.toLong())
    return query(_statement)
  }

  /**
   * "IN (?)" with a single bound value deletes like "=". An id with no row changes nothing and
   * does not throw.
   */
  override suspend fun delete(bookId: Int): Unit = CoroutinesRoom.execute(__db, true, Callable {
    val _stmt = __preparedStmtOfDelete.acquire()
    _stmt.bindLong(1, bookId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt)
    }
  })

  /**
   * false means no transaction. The cancellation signal lets a cancelled coroutine stop the query.
   * The helper takes ownership of the statement and releases it at the end, so callers must not
   * reuse it.
   */
  private suspend fun query(_statement: RoomSQLiteQuery): List<ProfileReadLogItem> =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name once per query, so column order in "SELECT *" does not
          // matter. A missing column throws before any row is read.
          val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookName = getColumnIndexOrThrow(_cursor, "book_name")
          val _cursorIndexOfAuthorName = getColumnIndexOrThrow(_cursor, "author_name")
          val _cursorIndexOfBookType = getColumnIndexOrThrow(_cursor, "book_type")
          val _cursorIndexOfChapterName = getColumnIndexOrThrow(_cursor, "current_chapter_title")
          val _cursorIndexOfChapterIndex = getColumnIndexOrThrow(_cursor, "current_chapter_index")
          val _cursorIndexOfPageIndex = getColumnIndexOrThrow(_cursor, "current_chapter_position")
          val _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time")
          // The list is sized by the cursor's row count, for example 3 rows give capacity 3.
          val _result = ArrayList<ProfileReadLogItem>(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(ProfileReadLogItem(
                bookId = _cursor.getInt(_cursorIndexOfId),
                bookName = _cursor.getString(_cursorIndexOfBookName),
                authorName = _cursor.getString(_cursorIndexOfAuthorName),
                bookType = _cursor.getString(_cursorIndexOfBookType),
                chapterName = _cursor.getString(_cursorIndexOfChapterName),
                chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex),
                pageIndex = _cursor.getInt(_cursorIndexOfPageIndex),
                time = _cursor.getLong(_cursorIndexOfTime),
            ))
          }
          _result
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement goes back to
          // Room's pool in every case.
          _cursor.close()
          _statement.release()
        }
      })
}
