/*
 * Wraps book API calls for a library page. It requires the bundle_text argument at construction,
 * fetches a channel's modules by offset, and fills tag and rank sections in place. Sections
 * without moreUrlModel are skipped.
 */
package com.brirarix.reader.ui.booklibrary

import android.os.Bundle
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.model.booklibrary.BookLibraryItemModel
import com.brirarix.reader.model.booklibrary.BookLibrarySectionModel
import repository.RepositoryProvider

class IndexBookLibraryBaseRepository(bundle: Bundle) {

    /**
     * Construction fails with IllegalArgumentException when the bundle lacks bundle_text, so
     * callers must always pass it.
     */
    val bundleText = bundle.getString("bundle_text")
        ?: throw IllegalArgumentException("Required value was null.")

    suspend fun fetchCategoryModules(
        channel: String,
        offset: Int
    ): List<BookLibraryItemModel> {
        val result = RepositoryProvider.bookApi().getLibrary(channel, offset)
        val data = if (result is HttpResult.Success) {
            result.data
        } else {
            // Any non-Success result becomes an empty list, so callers cannot tell a failed
            // request from a channel with no modules.
            emptyList()
        }
        return data
    }

    suspend fun fetchMultipleCategoryTabSection(model: BookLibrarySectionModel) {
        val moreUrl = model.moreUrlModel ?: return
        val result =
            RepositoryProvider.bookApi().getTagBooks(moreUrl.tagId, pageSize = 8)
        // On failure, model.items keeps its previous value rather than being cleared.
        if (result is HttpResult.Success) {
            val bookLibraryData = result.data
            val books = bookLibraryData.books
            // A null or empty book list is replaced by a new ArrayList, so items is never set to
            // null here.
            model.items = if (books.isNullOrEmpty()) ArrayList() else books
        }
    }

    suspend fun fetchMultipleRankTabSection(model: BookLibrarySectionModel) {
        val moreUrl = model.moreUrlModel ?: return
        val result = RepositoryProvider.bookApi().getRankBooks(
            moreUrl.rankId,
            moreUrl.tagId,
            20
        )
        if (result is HttpResult.Success) {
            val books = result.data
            model.items = if (books.isEmpty()) ArrayList() else books
        }
    }

}
