/*
 * Binds a BookInfo to an UPDATE that rewrites every book_info column of the row whose id matches
 * the book's own id. Room's EntityDeletionOrUpdateAdapter takes the SQL from createQuery and calls
 * bind once for each entity before running it. Nullable strings become SQL NULL, the category list
 * is stored as JSON text built with the shared Moshi instance, and the embedded author is
 * flattened into four author_ columns.
 */
package com.brirarix.reader.db.book;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirarix.network.utils.MoshiUtils;
import com.brirarix.reader.db.BriraRixDatabase;

import java.util.List;

public final class BookInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final BookInfoDao_Impl dao;

    public BookInfoUpdateAdapter(BookInfoDao_Impl dao, BriraRixDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object entity) {
        BookInfo bookInfo = (BookInfo) entity;
        // Placeholders are 1-based and follow the column order in createQuery: 1 to 13 fill the
        // SET list and 14 is the WHERE key.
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
        // A null list is stored as NULL; a non-null list is stored as its JSON text, and if the
        // adapter returns null the empty string is stored instead, so in this bind a NULL column
        // always means the list itself was null.
        String categoriesJson;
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
        // With no author all four author columns, author_id included, are set to NULL rather than
        // to a zero id.
        if (author != null) {
            statement.bindLong(10, author.authorId);
            if (author.authorName == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, author.authorName);
            }

            if (author.authorAvatar == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, author.authorAvatar);
            }

            if (author.authorDesc == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, author.authorDesc);
            }
        } else {
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
        }

        // The same id fills both SET id and WHERE id, so the key never changes; for example a book
        // with id 42 updates row 42 and keeps id 42.
        statement.bindLong(14, bookInfo.id);
    }

    @NonNull
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error instead of
        // replacing or ignoring the row.
        return "UPDATE OR ABORT `book_info` SET `id` = ?,`book_name` = ?,`book_desc` = ?,`complete_state` = ?,`word_count_str` = ?,`book_uv` = ?,`book_rating` = ?,`categories` = ?,`copyright` = ?,`author_id` = ?,`author_name` = ?,`author_avatar` = ?,`author_desc` = ? WHERE `id` = ?";
    }
}
