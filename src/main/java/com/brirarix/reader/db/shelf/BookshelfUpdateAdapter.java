/*
 * Binds a BookShelfEntity to an UPDATE that rewrites all seven bookshelf columns of the row whose
 * id equals the entity's bookId. Placeholders 1 to 7 follow the same column order as the insertion
 * adapter, and 8 is the WHERE key.
 */
package com.brirarix.reader.db.shelf;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.reader.db.BriraRixDatabase;

public final class BookshelfUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public BookshelfUpdateAdapter(BriraRixDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        BookShelfEntity bookShelf = (BookShelfEntity) entity;
        statement.bindLong(1, bookShelf.bookId);
        if (bookShelf.bookName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookShelf.bookName);
        }

        if (bookShelf.authorName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, bookShelf.authorName);
        }

        if (bookShelf.currentChapterTitle == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, bookShelf.currentChapterTitle);
        }

        statement.bindLong(5, bookShelf.currentChapterIndex);
        statement.bindLong(6, bookShelf.currentChapterPosition);
        statement.bindLong(7, bookShelf.time);
        // bookId fills both SET id and WHERE id, so the key itself never changes; an entity whose
        // id has no row updates nothing.
        statement.bindLong(8, bookShelf.bookId);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // replacing or ignoring the row.
        return "UPDATE OR ABORT `bookshelf` SET `id` = ?,`book_name` = ?,`author_name` = ?,`current_chapter_title` = ?,`current_chapter_index` = ?,`current_chapter_position` = ?,`time` = ? WHERE `id` = ?";
    }
}
