package com.brirarix.reader.db.shelf

import com.brirarix.reader.db.BriraRixDatabase
import com.xiaomi.push.AppUtils
import kotlinx.coroutines.runBlocking

/** Shelf membership and adding to the shelf, over the bookshelf table. */
object BookshelfHelper {

    /** Whether the book is on the shelf; a blocking read, as callers outside coroutines need. */
    @JvmStatic
    fun isInShelf(bookId: Int): Boolean = runBlocking {
        BriraRixDatabase.getInstance().shelfDao().findByBookId(bookId).isNotEmpty()
    }

    /** Puts the book on the shelf, or updates its reading place; src names where it came from. */
    suspend fun addToShelf(entity: BookShelfEntity, src: String) {
        BriraRixDatabase.getInstance().shelfDao().insert(entity)
        AppUtils.logInfo("Bookshelf", "Add to shelf : ${entity.bookId} | src=$src")
    }
}
