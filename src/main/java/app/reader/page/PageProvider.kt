/*
 * Finds which page to show from a PageDataSource, stepping through the current chapter and
 * crossing into a neighbouring chapter at either end. Each method casts the base class's value
 * back to PageDataSource, so that value must stay the source passed in. A missing chapter or page
 * yields a new empty JNIPage instead of null, so callers always get a page object.
 */
package app.reader.page

import app.splash.SplashBootPolicyBase
import com.brirarix.jni.JNIPage

class PageProvider(dataSource: PageDataSource) : SplashBootPolicyBase(dataSource) {

    /**
     * 获取当前章节的当前页面
     */
    fun getCurrentPage(): JNIPage {
        val dataSource = this.value as PageDataSource
        val currentChapter = dataSource.currentChapter
        if (currentChapter != null) {
            val pageIndex = dataSource.pageIndex
            return currentChapter.getPage(pageIndex) ?: JNIPage()
        }
        return JNIPage()
    }

    /**
     * 获取下一页面，如果章节切换
     * 则会切换到下一章节的第一页
     */
    fun getNextPage(): JNIPage {
        val dataSource = this.value as PageDataSource
        val currentChapter = dataSource.currentChapter
        // A next page exists inside the chapter only while the index is below size minus one; for
        // example, with 10 pages, index 9 fails 9 < 9 and moves on to page 0 of the next chapter.
        return if (currentChapter != null && dataSource.pageIndex < currentChapter.getPageSize() - 1) {
            currentChapter.getPage(dataSource.pageIndex + 1) ?: JNIPage()
        } else {
            // The next page is empty both when there is no next chapter and when one is reported
            // but nextChapter is still null.
            if (!dataSource.hasNextChapter()) {
                JNIPage()
            } else {
                val nextChapter = dataSource.nextChapter ?: return JNIPage()
                nextChapter.getPage(0) ?: JNIPage()
            }
        }
    }

    fun getPrevPage(): JNIPage {
        val dataSource = this.value as PageDataSource
        // At index 0, or with no current chapter, this falls through to the last page of the
        // previous chapter.
        if (dataSource.pageIndex > 0) {
            val currentChapter = dataSource.currentChapter
            if (currentChapter != null) {
                return currentChapter.getPage(dataSource.pageIndex - 1) ?: JNIPage()
            }
        }
        val prevChapter = dataSource.prevChapter ?: return JNIPage()
        return prevChapter.getLastPage() ?: JNIPage()
    }

    fun hasNextPage(): Boolean {
        val dataSource = this.value as PageDataSource
        // The default is true: while a next chapter exists, this answers true without checking the
        // page index. Only in the last chapter is isLastPage consulted, and a null current chapter
        // still gives true.
        var hasNext = true
        if (!dataSource.hasNextChapter()) {
            val currentChapter = dataSource.currentChapter
            if (currentChapter != null) {
                hasNext = !currentChapter.isLastPage(dataSource.pageIndex)
            }
        }
        return hasNext
    }
}
