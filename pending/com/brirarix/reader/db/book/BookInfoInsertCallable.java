/*
 * Inserts one BookInfo through the DAO's insertion adapter inside a single database transaction,
 * as a Callable that returns Kotlin's Unit.
 */
package com.brirarix.reader.db.book;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BookInfoInsertCallable implements Callable<Unit> {
    public final BookInfoDao_Impl dao;
    public final BookInfo bookInfo;

    public BookInfoInsertCallable(BookInfoDao_Impl dao, BookInfo bookInfo) {
        this.dao = dao;
        this.bookInfo = bookInfo;
    }

    @Override
    @NonNull
    public Unit call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();

        try {
            dao.insertionAdapter.insert(this.bookInfo);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
