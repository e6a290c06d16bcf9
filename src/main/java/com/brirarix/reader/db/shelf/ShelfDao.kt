package com.brirarix.reader.db.shelf

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/** The bookshelf table. */
@Dao
interface ShelfDao {
    @Query("SELECT * FROM bookshelf")
    suspend fun queryAll(): List<BookShelfEntity>

    /** Books whose name contains the keyword. */
    @Query("SELECT * FROM bookshelf WHERE book_name like '%' || :keyword || '%'")
    suspend fun searchByKeyword(keyword: String?): List<BookShelfEntity>

    /** The shelf row of one book; empty when it is not on the shelf. */
    @Query("SELECT * FROM bookshelf WHERE id = (:bookId)")
    suspend fun findByBookId(bookId: Int): List<BookShelfEntity>

    /** A book already on the shelf is replaced with its new reading place. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: BookShelfEntity)

    @Query("DELETE FROM bookshelf WHERE id IN (:bookId)")
    suspend fun delete(bookId: Int)

    @Update
    suspend fun update(entity: BookShelfEntity)
}
