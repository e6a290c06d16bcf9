/*
 * Requests one page of books for a tag through the book API and turns the result into a flow of
 * states. The cursor carries the page number as text, and an empty one means the first page. A
 * success emits the tag header on the first page only, followed by a content state whose
 * DataComposite holds the next cursor, a has-more flag and the books. A failure is thrown to the
 * collector.
 */
package com.brirarix.reader.ui.classify

import android.os.Bundle
import com.brirarix.network.core.HttpResult
import com.brirarix.network.error.HttpResponseException
import com.brirarix.reader.data.tag.TagBean
import com.brirarix.reader.model.booklibrary.BookLibraryChildModel
import com.brirarix.reader.view.padingloader.DataComposite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.RepositoryProvider

internal class ClassifyRepository(arguments: Bundle) {
    /**
     * Bundle.getInt returns 0 when the key is missing, so arguments without bundle_uuid request
     * uuid 0.
     */
    val uuid: Int = arguments.getInt("bundle_uuid")

    fun fetchData(
        cursor: String?,
        relatedTags: String?,
        words: String?,
        status: String?,
        order: String?,
    ): Flow<ClassifyState> = flow {
        // A null or empty cursor gives page 1. A non-numeric cursor makes toInt throw
        // NumberFormatException inside the flow.
        val page = if (cursor.isNullOrEmpty()) 1 else cursor.toInt()
        // The second argument is 1 only on the first request and 0 on every later one.
        when (
            val data = RepositoryProvider.bookApi().getTagBooks(
                uuid,
                if (cursor.isNullOrEmpty()) 1 else 0,
                relatedTags,
                words,
                status,
                order,
                page = page,
            )
        ) {
            is HttpResult.Success -> {
                // Only the first page carries the tag header
                if (cursor.isNullOrEmpty()) {
                    emit(ClassifyState.HeaderClassify(data.data.tags))
                }
                // Null or empty books end paging with a null next cursor, false and an empty list.
                if (data.data.books.isNullOrEmpty()) {
                    emit(
                        ClassifyState.ContentClassify(
                            composite = DataComposite(null, false, arrayListOf())
                        )
                    )
                    return@flow
                }
                // Example: page 2 yields the next cursor "3" with the has-more flag true.
                emit(
                    ClassifyState.ContentClassify(
                        composite = DataComposite(
                            page.inc().toString(),
                            true,
                            data.data.books
                        )
                    )
                )
            }

            is HttpResult.Failure -> {
                // A failure is thrown, so the collector shows it as an error with a retry and not
                // as an empty last page.
                throw HttpResponseException(data.code, data.message)
            }

            else -> {}
        }
    }

    /**
     * The two emissions a collector can receive: tag groups for the header and a page of books.
     */
    sealed class ClassifyState {
        data class HeaderClassify(val list: List<TagBean>?) : ClassifyState()
        data class ContentClassify(val composite: DataComposite<List<BookLibraryChildModel>>) :
            ClassifyState()
    }
}
