/*
 * Models the rows of a reading history list: a header per group and one item per book read.
 * Headers are equal when their groupType matches. BookItem compares and hashes every field,
 * isEditSelect included, so flipping the flag changes its hash. The flag must not be flipped while
 * the item is held in a hash-based set or map.
 */
package reader.bookshelf

import com.brirarix.reader.broswer.ui.data.Book

sealed class ReadHistoryItem {
    class HeaderItem(
        val groupType: String
    ) : ReadHistoryItem() {
        override fun equals(other: Any?): Boolean {
            return other is HeaderItem && other.groupType == groupType
        }

        override fun hashCode(): Int {
            return groupType.hashCode()
        }

        override fun toString(): String {
            return "ReadHistoryHeaderItem(groupType=$groupType)"
        }
    }

    class BookItem(
        val itemId: Int,
        val groupType: String,
        val bookName: String,
        val authorName: String,
        val currentChapterTitle: String,
        val currentChapterIndex: Int,
        val currentChapterPosition: Int,
        val time: Long
    ) : ReadHistoryItem() {
        var isEditSelect = false
        /**
         * Carries the id, name, author and reading position into a Book; groupType, time and
         * isEditSelect are not passed on.
         */
        fun toBook(): Book {
            return Book(
                itemId,
                bookName,
                currentChapterTitle,
                currentChapterIndex,
                currentChapterPosition,
                authorName = authorName
            )
        }

        /**
         * Checks the same fields, in the same order, that hashCode mixes, so equal items always
         * hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookItem) return false
            if (itemId != other.itemId) return false
            if (groupType != other.groupType) return false
            if (bookName != other.bookName) return false
            if (authorName != other.authorName) return false
            if (currentChapterTitle != other.currentChapterTitle) return false
            if (currentChapterIndex != other.currentChapterIndex) return false
            if (currentChapterPosition != other.currentChapterPosition) return false
            if (time != other.time) return false
            if (isEditSelect != other.isEditSelect) return false
            return true
        }

        /**
         * Starts from itemId and, for each later field, multiplies by 31 and adds that field's
         * hash. Int fields add as they are, time folds its high and low 32 bits together, and the
         * Boolean adds 1231 for true or 1237 for false.
         */
        override fun hashCode(): Int {
            var result = itemId
            result = 31 * result + groupType.hashCode()
            result = 31 * result + bookName.hashCode()
            result = 31 * result + authorName.hashCode()
            result = 31 * result + currentChapterTitle.hashCode()
            result = 31 * result + currentChapterIndex
            result = 31 * result + currentChapterPosition
            result = 31 * result + time.hashCode()
            result = 31 * result + isEditSelect.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReadHistoryBookItem(id=$itemId, groupType=$groupType, bookName=$bookName, authorName=$authorName, currentChapterTitle=$currentChapterTitle, currentChapterIndex=$currentChapterIndex, currentChapterPosition=$currentChapterPosition, time=$time, isEditSelect=$isEditSelect)"
        }
    }
}
