/*
 * Contract that page navigation reads from: the page index within the current chapter, the current
 * chapter and its neighbours, readiness checks and a refresh hook.
 */
package app.reader.page

import com.brirarix.jni.JNIChapter
import com.brirarix.reader.broswer.ui.data.BookReaderViewModel

interface PageDataSource {
    val pageIndex: Int
    val viewModel: BookReaderViewModel
    val currentChapter: JNIChapter?
    val nextChapter: JNIChapter?
    val prevChapter: JNIChapter?

    fun isChapterReady(): Boolean
    fun hasNextChapter(): Boolean

    fun refresh()
}
