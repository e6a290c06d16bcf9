package searchhistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import readlog.ProfileReadLogItem

/** The read log, book_read_history: one row per book, newest first. */
@Dao
interface SearchHistoryDao {
    /** A book read again replaces its row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: ProfileReadLogItem)

    @Query("SELECT * FROM book_read_history ORDER BY time DESC")
    suspend fun getAll(): List<ProfileReadLogItem>

    @Query("SELECT * FROM book_read_history ORDER BY time DESC LIMIT 1")
    suspend fun getLatestReadLog(): ProfileReadLogItem?

    @Query("SELECT * FROM book_read_history WHERE id = (:bookId)")
    suspend fun findByBookId(bookId: Int): List<ProfileReadLogItem>

    @Query("DELETE FROM book_read_history WHERE id IN (:bookId)")
    suspend fun delete(bookId: Int)
}
