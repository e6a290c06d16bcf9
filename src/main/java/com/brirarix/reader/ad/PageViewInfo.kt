/*
 * Identifies one reader page by book, chapter, position within the chapter and page type. Equality
 * and hashing cover all four fields, so two instances with the same values are interchangeable as
 * map or set keys.
 */
package com.brirarix.reader.ad

class PageViewInfo(
    val bookId: Int,
    val chapId: Int,
    val indexInChapter: Int,
    val pageType: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageViewInfo) return false
        if (bookId != other.bookId) return false
        if (chapId != other.chapId) return false
        if (indexInChapter != other.indexInChapter) return false
        if (pageType != other.pageType) return false
        return true
    }

    /**
     * Folds each field in with a multiplier of 31. For (1, 2, 3, 4): 1, then 33, then 1026, then
     * 31810.
     */
    override fun hashCode(): Int {
        var result = bookId
        result = 31 * result + chapId
        result = 31 * result + indexInChapter
        result = 31 * result + pageType
        return result
    }

    override fun toString(): String {
        return "PageViewInfo(bookId=$bookId, chapId=$chapId, indexInChapter=$indexInChapter, pageType=$pageType)"
    }
}
