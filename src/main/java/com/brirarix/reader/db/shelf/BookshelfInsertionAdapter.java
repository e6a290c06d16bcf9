/*
 * Binds a BookShelfEntity to an INSERT OR REPLACE into bookshelf, so saving an entity whose id
 * already exists overwrites that row. bind fills placeholders 1 to 7 in the column order of
 * createQuery; the entity's bookId goes into the id column, null strings become NULL and the three
 * numeric fields are bound as longs.
 */
package com.brirarix.reader.db.shelf;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.reader.db.BriraRixDatabase;

public final class BookshelfInsertionAdapter extends EntityInsertionAdapter {
    public BookshelfInsertionAdapter(BriraRixDatabase database) {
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
        // time is bound as a long unchanged, and the DAO's readers read it back with getLong.
        statement.bindLong(7, bookShelf.time);
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `bookshelf` (`id`,`book_name`,`author_name`,`current_chapter_title`,`current_chapter_index`,`current_chapter_position`,`time`) VALUES (?,?,?,?,?,?,?)";
    }
}
