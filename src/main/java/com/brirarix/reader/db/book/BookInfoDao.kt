/*
 * Room access to the book_info table: insert overwrites a conflicting row, and the id lookup
 * returns an empty list when nothing matches.
 */
package com.brirarix.reader.db.book

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BookInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(book: BookInfo)

    @Query("SELECT * FROM book_info WHERE id = (:bookId)")
    suspend fun getBookById(bookId: Int): List<BookInfo>

}
