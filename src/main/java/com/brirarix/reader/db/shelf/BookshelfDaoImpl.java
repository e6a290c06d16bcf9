/*
 * Implements ShelfDao for the bookshelf table on top of Room: three reads and three writes, each
 * taking a Continuation and returning an Object so Kotlin callers can suspend on them. Each method
 * wraps its work in a Callable and hands it to CoroutinesRoom.execute; reads pass false for
 * inTransaction plus a cancellation signal, writes pass true and open their own transaction inside
 * the Callable. The three reads share one cursor-to-BookShelfEntity mapping, while the writes go
 * through the insertion adapter, the update adapter and the shared delete statement, each built
 * once in the constructor on the same database.
 */
package com.brirarix.reader.db.shelf;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.reader.db.BriraRixDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BookshelfDaoImpl implements ShelfDao {
    /**
     * Used to open transactions and run queries; the adapters and the delete statement are built
     * on this same database instance.
     */
    public final RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE, so insert overwrites any shelf row that already has the entity's id.
     */
    public final BookshelfInsertionAdapter insertionAdapter;

    /**
     * Holds the UPDATE adapter; update passes entities to its handle method.
     */
    public final BookshelfUpdateAdapter deletionAdapter;
    /**
     * A single compiled DELETE reused across calls; delete acquires it and must release it
     * afterwards so later calls can acquire it again.
     */
    public final BookshelfDeleteStatement deleteStatement;

    public BookshelfDaoImpl(@NonNull BriraRixDatabase database) {
        super();
        this.database = database;
        insertionAdapter = new BookshelfInsertionAdapter(database);
        deletionAdapter = new BookshelfUpdateAdapter(database);
        deleteStatement = new BookshelfDeleteStatement(database);
    }


    /**
     * Returns every bookshelf row in the order SQLite yields them; an empty table gives an empty
     * list, not null.
     */
    @Nullable
    @Override
    public final Object queryAll(@NonNull Continuation<? super List<BookShelfEntity>> continuation) {
        String _sql = "SELECT * FROM bookshelf";
        // The argument count is 0 because the query has no placeholders; the statement comes from
        // Room's pool and is released in the finally block below.
        final RoomSQLiteQuery _statement =RoomSQLiteQuery.acquire(_sql,0);
        // Lets cancellation of the calling coroutine be passed on to the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookShelfEntity>>() {
            @Override
            public List<BookShelfEntity> call() throws Exception {
                // maybeCopy is false, so the rows are read straight from the database cursor
                // rather than from a copied one.
                final Cursor _cursor =DBUtil.query(database,  _statement, false, null);
                try {
                    // Each index is looked up by name once per query; getColumnIndexOrThrow throws
                    // if a column is missing instead of returning -1, so a schema mismatch fails
                    // here rather than reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
                    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                    final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_title");
                    final int _cursorIndexOfCurrentChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_index");
                    final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_position");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    // getCount presizes the list to the number of rows the query returned.
                    final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookShelfEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpBookName;
                        // The three text columns are checked with isNull so a NULL stays null; id,
                        // chapter index, position and time are read straight as primitives.
                        if(_cursor.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        }
                        final String _tmpAuthorName;
                        if(_cursor.isNull(_cursorIndexOfAuthorName)) {
                            _tmpAuthorName = null;
                        } else {
                            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                        }
                        final String _tmpCurrentChapterTitle;
                        if(_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
                            _tmpCurrentChapterTitle = null;
                        } else {
                            _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
                        }
                        final int _tmpCurrentChapterIndex;
                        _tmpCurrentChapterIndex = _cursor.getInt(_cursorIndexOfCurrentChapterIndex);
                        final int _tmpCurrentChapterPosition;
                        _tmpCurrentChapterPosition = _cursor.getInt(_cursorIndexOfCurrentChapterPosition);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        // The constructor's argument order differs from the column order: the
                        // three strings first, then id, time, chapter index and chapter position;
                        // swapping the two int arguments would compile but mix up index and
                        // position.
                        _item = new BookShelfEntity(_tmpBookName,_tmpAuthorName,_tmpCurrentChapterTitle,_tmpId,_tmpTime,_tmpCurrentChapterIndex,_tmpCurrentChapterPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement in finally happens on
                    // success, on exception and on cancellation alike.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Substring match on book_name: the pattern '%' || ? || '%' wraps the keyword on both sides,
     * so 'ring' matches 'Bring Home'. Any % or _ inside the keyword also acts as a LIKE wildcard,
     * and an empty keyword gives '%%', which matches every row whose book_name is not NULL.
     */
    @Nullable
    @Override
    public final Object searchByKeyword(@Nullable String name, @NonNull Continuation<? super List<BookShelfEntity>> continuation) {
        final String _sql = "SELECT * FROM bookshelf WHERE book_name like '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null keyword is bound as NULL; concatenating with NULL gives NULL, so LIKE is never
        // true and the result is an empty list.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookShelfEntity>>() {
            @Override
            public List<BookShelfEntity> call() throws Exception {
                // Same row mapping as queryAll; a change to the table's columns or to the
                // BookShelfEntity constructor has to be made in all three readers.
                final Cursor _cursor =DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
                    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                    final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_title");
                    final int _cursorIndexOfCurrentChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_index");
                    final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_position");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookShelfEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpBookName;
                        if(_cursor.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        }
                        final String _tmpAuthorName;
                        if(_cursor.isNull(_cursorIndexOfAuthorName)) {
                            _tmpAuthorName = null;
                        } else {
                            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                        }
                        final String _tmpCurrentChapterTitle;
                        if(_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
                            _tmpCurrentChapterTitle = null;
                        } else {
                            _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
                        }
                        final int _tmpCurrentChapterIndex;
                        _tmpCurrentChapterIndex = _cursor.getInt(_cursorIndexOfCurrentChapterIndex);
                        final int _tmpCurrentChapterPosition;
                        _tmpCurrentChapterPosition = _cursor.getInt(_cursorIndexOfCurrentChapterPosition);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item = new BookShelfEntity(_tmpBookName,_tmpAuthorName,_tmpCurrentChapterTitle,_tmpId,_tmpTime,_tmpCurrentChapterIndex,_tmpCurrentChapterPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a list rather than one entity; an id with no matching row gives an empty list.
     */
    @Nullable
    @Override
    public final Object findByBookId(int id, @NonNull Continuation<? super List<BookShelfEntity>> continuation) {
        final String _sql = "SELECT * FROM bookshelf WHERE id = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for binding.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<BookShelfEntity>>() {
            @Override
            public List<BookShelfEntity> call() throws Exception {
                // Same row mapping as queryAll and searchByKeyword.
                final Cursor _cursor =DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
                    final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                    final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_title");
                    final int _cursorIndexOfCurrentChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_index");
                    final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "current_chapter_position");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<BookShelfEntity> _result = new ArrayList<BookShelfEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookShelfEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpBookName;
                        if(_cursor.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                        }
                        final String _tmpAuthorName;
                        if(_cursor.isNull(_cursorIndexOfAuthorName)) {
                            _tmpAuthorName = null;
                        } else {
                            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                        }
                        final String _tmpCurrentChapterTitle;
                        if(_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
                            _tmpCurrentChapterTitle = null;
                        } else {
                            _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
                        }
                        final int _tmpCurrentChapterIndex;
                        _tmpCurrentChapterIndex = _cursor.getInt(_cursorIndexOfCurrentChapterIndex);
                        final int _tmpCurrentChapterPosition;
                        _tmpCurrentChapterPosition = _cursor.getInt(_cursorIndexOfCurrentChapterPosition);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item = new BookShelfEntity(_tmpBookName,_tmpAuthorName,_tmpCurrentChapterTitle,_tmpId,_tmpTime,_tmpCurrentChapterIndex,_tmpCurrentChapterPosition);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Passes true for inTransaction and also opens its own transaction around the insert, so an
     * exception rolls it back; the Callable returns Unit.INSTANCE as the Kotlin Unit result.
     */
    @Nullable
    @Override
    public final Object insert(@NonNull BookShelfEntity entity, @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    // The adapter's INSERT OR REPLACE replaces any existing row with the same id
                    // instead of failing.
                    insertionAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the row with the given id; an id with no row deletes nothing and still completes
     * normally.
     */
    @Nullable
    @Override
    public Object delete(int id, @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement; it is bound before the
                // transaction opens and released only after the transaction has ended.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        // The number of deleted rows is discarded, so callers cannot tell whether
                        // a row existed.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Runs even if the delete or the transaction calls throw, so the shared
                    // statement is always returned and the next delete can acquire it.
                    deleteStatement.release(_stmt);
                }
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    /**
     * Rewrites the row whose id equals entity.bookId; if no row has that id nothing changes and no
     * error is raised, since the count returned by handle is discarded.
     */
    @Nullable
    @Override
    public final Object update(@NonNull BookShelfEntity entity, @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    // handle binds the entity to the adapter's UPDATE statement and runs it.
                    deletionAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

}
