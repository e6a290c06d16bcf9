/*
 * Writes a BookInfo into book_info with INSERT OR REPLACE, so inserting an id that already exists
 * replaces that row instead of failing. bind uses the same column layout as the update adapter:
 * nullable strings map to NULL, categories are stored as Moshi JSON, and the author is flattened
 * into four columns, here read through its getters.
 */
package com.brirarix.reader.db.book;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.network.utils.MoshiUtils;
import com.brirarix.reader.db.BriraRixDatabase;

import java.util.List;

public final class BookInfoInsertionAdapter extends EntityInsertionAdapter {
    public final BookInfoDao_Impl dao;

    public BookInfoInsertionAdapter(BookInfoDao_Impl dao, BriraRixDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        BookInfo bookInfo = (BookInfo) entity;
        // Placeholders 1 to 13 follow the column list in createQuery, in order; the id is bound as
        // given, so the caller chooses the key.
        statement.bindLong(1, bookInfo.id);
        if (bookInfo.bookName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, bookInfo.bookName);
        }

        if (bookInfo.bookDesc == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, bookInfo.bookDesc);
        }

        statement.bindLong(4, bookInfo.completeState);
        if (bookInfo.wordCountStr == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, bookInfo.wordCountStr);
        }

        statement.bindLong(6, bookInfo.bookUv);
        if (bookInfo.bookRating == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, bookInfo.bookRating);
        }

        // Categories are stored as a JSON array.
        List<BookCategory> categories = bookInfo.categories;
        String categoriesJson;
        // A null list binds NULL; a non-null list binds its JSON text, or the empty string if the
        // adapter returns null, so a NULL column here always means there was no list.
        if (categories == null) {
            categoriesJson = null;
        } else {
            categoriesJson = MoshiUtils.INSTANCE.getMoshiBuild().adapter(List.class).toJson(categories);
            if (categoriesJson == null) {
                categoriesJson = "";
            }
        }
        if (categoriesJson == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, categoriesJson);
        }

        if (bookInfo.copyright == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, bookInfo.copyright);
        }

        Author author = bookInfo.author;
        // The returns in this branch end bind once the last author column is set; the else branch
        // binds all four author placeholders to NULL, so every placeholder gets a value on each
        // path.
        if (author != null) {
            statement.bindLong(10, author.getAuthorId());
            if (author.getAuthorName() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, author.getAuthorName());
            }

            if (author.getAuthorAvatar() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, author.getAuthorAvatar());
            }

            if (author.getAuthorDesc() == null) {
                statement.bindNull(13);
                return;
            } else {
                statement.bindString(13, author.getAuthorDesc());
                return;
            }
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }
    }

    @NonNull
    @Override
    public final String createQuery() {
        // REPLACE removes the conflicting row and inserts the new one, so every column takes the
        // new values, including NULL for fields the entity leaves empty.
        return "INSERT OR REPLACE INTO `book_info` (`id`,`book_name`,`book_desc`,`complete_state`,`word_count_str`,`book_uv`,`book_rating`,`categories`,`copyright`,`author_id`,`author_name`,`author_avatar`,`author_desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
