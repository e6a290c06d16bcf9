/*
 * Deletes book_info rows by primary key: bind puts the entity's id into the single placeholder of
 * the DELETE, and the base adapter runs it for each BookInfo it is handed.
 */
package com.brirarix.reader.db.book;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.reader.db.BriraRixDatabase;

public final class BookInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public BookInfoDeletionAdapter(BriraRixDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        statement.bindLong(1, ((BookInfo) entity).id);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM `book_info` WHERE `id` = ?";
    }
}
