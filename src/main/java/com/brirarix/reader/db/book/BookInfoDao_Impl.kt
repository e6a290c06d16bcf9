/*
 * Implements BookInfoDao over the shared database, running both operations through
 * CoroutinesRoom.execute so they suspend instead of blocking the caller. insert hands the row to
 * BookInfoInsertionAdapter inside a write transaction. getBookById binds the id into a pooled
 * query, walks the cursor and rebuilds each BookInfo column by column, decoding the categories
 * text with MoshiUtils and assembling an Author from the author_* columns. The cursor and the
 * pooled statement are released in a finally block whatever the outcome.
 */
package com.brirarix.reader.db.book

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.db.BriraRixDatabase
import com.squareup.moshi.Types
import com.xiaomi.push.AppUtils
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class BookInfoDao_Impl(
  __db: BriraRixDatabase,
) : BookInfoDao {
  val __db: RoomDatabase

  val __insertionAdapterOfBookInfo: BookInfoInsertionAdapter

  val __typeConvertersConverters: AppUtils = AppUtils()

  init {
    this.__db = __db
    // One insertion adapter is built per DAO and reused for every insert.
    this.__insertionAdapterOfBookInfo = BookInfoInsertionAdapter(this, __db)
  }

  /**
   * Passing true asks CoroutinesRoom to run the callable in a transaction context, and the
   * explicit begin and end calls still wrap the adapter call.
   */
  public override suspend fun insert(book: BookInfo): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    override fun call() {
      __db.beginTransaction()
      // setTransactionSuccessful is reached only when insert returns, so endTransaction commits on
      // success and rolls back if insert throws.
      try {
        __insertionAdapterOfBookInfo.insert(book)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getBookById(bookId: Int): List<BookInfo> {
    val _sql: String = "SELECT * FROM book_info WHERE id = (?)"
    // Takes a pooled statement sized for one bind argument; it must be released afterwards, which
    // the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // SQLite bind indexes start at 1, and the Int id is bound as a long.
    _statement.bindLong(_argIndex, bookId.toLong())
    // The signal lets coroutine cancellation abort a running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Passing false runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<BookInfo>> {
      override fun call(): List<BookInfo> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are resolved by name once per query, so a missing column throws here
          // rather than on each row.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfBookName: Int = getColumnIndexOrThrow(_cursor, "book_name")
          val _cursorIndexOfBookDesc: Int = getColumnIndexOrThrow(_cursor, "book_desc")
          val _cursorIndexOfCompleteState: Int = getColumnIndexOrThrow(_cursor, "complete_state")
          val _cursorIndexOfWordCountStr: Int = getColumnIndexOrThrow(_cursor, "word_count_str")
          val _cursorIndexOfBookUv: Int = getColumnIndexOrThrow(_cursor, "book_uv")
          val _cursorIndexOfBookRating: Int = getColumnIndexOrThrow(_cursor, "book_rating")
          val _cursorIndexOfCategories: Int = getColumnIndexOrThrow(_cursor, "categories")
          val _cursorIndexOfCopyright: Int = getColumnIndexOrThrow(_cursor, "copyright")
          val _cursorIndexOfAuthorId: Int = getColumnIndexOrThrow(_cursor, "author_id")
          val _cursorIndexOfAuthorName: Int = getColumnIndexOrThrow(_cursor, "author_name")
          val _cursorIndexOfAuthorAvatar: Int = getColumnIndexOrThrow(_cursor, "author_avatar")
          val _cursorIndexOfAuthorDesc: Int = getColumnIndexOrThrow(_cursor, "author_desc")
          val _result: MutableList<BookInfo> = ArrayList<BookInfo>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BookInfo
            val _tmpId: Int
            // Int fields are read without a null check, while each nullable String column is
            // checked with isNull first so a NULL stays null.
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpBookName: String?
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _tmpBookName = null
            } else {
              _tmpBookName = _cursor.getString(_cursorIndexOfBookName)
            }
            val _tmpBookDesc: String?
            if (_cursor.isNull(_cursorIndexOfBookDesc)) {
              _tmpBookDesc = null
            } else {
              _tmpBookDesc = _cursor.getString(_cursorIndexOfBookDesc)
            }
            val _tmpCompleteState: Int
            _tmpCompleteState = _cursor.getInt(_cursorIndexOfCompleteState)
            val _tmpWordCountStr: String?
            if (_cursor.isNull(_cursorIndexOfWordCountStr)) {
              _tmpWordCountStr = null
            } else {
              _tmpWordCountStr = _cursor.getString(_cursorIndexOfWordCountStr)
            }
            val _tmpBookUv: Int
            _tmpBookUv = _cursor.getInt(_cursorIndexOfBookUv)
            val _tmpBookRating: String?
            if (_cursor.isNull(_cursorIndexOfBookRating)) {
              _tmpBookRating = null
            } else {
              _tmpBookRating = _cursor.getString(_cursorIndexOfBookRating)
            }
            val _tmpCategories: List<BookCategory>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategories)
            }
            // Categories are stored as a JSON array; a blank column means no categories
            _tmpCategories = if (_tmp.isNullOrEmpty()) {
              null
            } else {
              // Only non-empty text reaches the parser, so "" yields null while "[]" is parsed; a
              // null parse result falls back to an empty ArrayList.
              MoshiUtils.fromJson(_tmp, Types.newParameterizedType(List::class.java,
                  BookCategory::class.java)) as List<BookCategory>? ?: ArrayList()
            }
            val _tmpCopyright: String?
            if (_cursor.isNull(_cursorIndexOfCopyright)) {
              _tmpCopyright = null
            } else {
              _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright)
            }
            // Author is null only when all four author_* columns are NULL; if any one holds a
            // value, all four are read and an Author is built from them.
            val _tmpAuthor: Author?
            val _tmpAuthorId: Int?
            if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName)
                && _cursor.isNull(_cursorIndexOfAuthorAvatar) &&
                _cursor.isNull(_cursorIndexOfAuthorDesc)) {
              _tmpAuthor = null
            } else {
              _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId)
              val _tmpAuthorName: String?
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpAuthorName = null
              } else {
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName)
              }
              val _tmpAuthorAvatar: String?
              if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
                _tmpAuthorAvatar = null
              } else {
                _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar)
              }
              val _tmpAuthorDesc: String?
              if (_cursor.isNull(_cursorIndexOfAuthorDesc)) {
                _tmpAuthorDesc = null
              } else {
                _tmpAuthorDesc = _cursor.getString(_cursorIndexOfAuthorDesc)
              }
              _tmpAuthor = Author(
                  authorId = _tmpAuthorId,
                  authorName = _tmpAuthorName!!,
                  authorAvatar = _tmpAuthorAvatar!!,
                  authorDesc = _tmpAuthorDesc!!
              )
            }
            // Arguments are passed by name, so their order here need not match BookInfo's
            // constructor.
            _item = BookInfo(
                id = _tmpId,
                bookName = _tmpBookName,
                bookDesc = _tmpBookDesc,
                completeState = _tmpCompleteState,
                author = _tmpAuthor,
                wordCountStr = _tmpWordCountStr,
                bookUv = _tmpBookUv,
                bookRating = _tmpBookRating,
                categories = _tmpCategories,
                copyright = _tmpCopyright
            )
            _result.add(_item)
          }
          return _result
        } finally {
          // These run on success and on any exception, closing the cursor and returning the
          // statement to Room's pool.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
