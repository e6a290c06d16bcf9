/*
 * Shared DELETE that removes bookshelf rows whose id equals the one bound value; IN with a single
 * placeholder acts as an equality test.
 */
package com.brirarix.reader.db.shelf;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import com.brirarix.reader.db.BriraRixDatabase;

public final class BookshelfDeleteStatement extends SharedSQLiteStatement {
    public BookshelfDeleteStatement(BriraRixDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM bookshelf WHERE id IN (?)";
    }
}
