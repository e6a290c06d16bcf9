/*
 * Declares the app's single Room database over shelf, read-log, search-history and book-info
 * tables, and hands out one shared instance plus a DAO for each area. Callers go through
 * getInstance, which builds the database against the application context on first use; DAOs are
 * then obtained from that instance.
 */
package com.brirarix.reader.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import book.search.BookSearchDao
import book.search.BookSearchHistoryEntity
import com.brirarix.reader.KMApplication
import com.brirarix.reader.db.book.BookInfo
import com.brirarix.reader.db.book.BookInfoDao
import com.brirarix.reader.db.shelf.BookShelfEntity
import com.brirarix.reader.db.shelf.ShelfDao
import com.xiaomi.push.AppUtils
import readlog.ProfileReadLogItem
import searchhistory.SearchHistoryDao

@Database(
    entities = [
        BookShelfEntity::class,
        ProfileReadLogItem::class,
        BookSearchHistoryEntity::class,
        BookInfo::class,
    ], version = 1
)
/**
 * Room stores column types it cannot handle directly through the converter methods on AppUtils.
 */
@TypeConverters(AppUtils::class)
abstract class BriraRixDatabase : RoomDatabase() {
    companion object {
        /**
         * The synchronized lazy ensures concurrent first calls build only one database; the
         * destructive fallback means a version change with no migration wipes stored rows instead
         * of failing to open.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                KMApplication.getInstance(),
                BriraRixDatabase::class.java,
                "brirarix.db"
            ).fallbackToDestructiveMigration().build()
        }

        fun getInstance(): BriraRixDatabase = instance.value
    }

    abstract fun bookInfoDao(): BookInfoDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun bookSearchDao(): BookSearchDao

    abstract fun shelfDao(): ShelfDao
}
