/*
 * Holds one shelf entry with its reading position and an edit-mode selection flag. equals compares
 * bookId only, so two entries for the same book with different chapters or positions are equal.
 * isEditSelect takes no part in equality, though toString shows it.
 */
package reader.bookshelf

class BookShelfItem(
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val currentChapterTitle: String,
    val currentChapterIndex: Int,
    val currentChapterPosition: Int
) {
    var isEditSelect = false

    override fun equals(other: Any?): Boolean {
        return other is BookShelfItem && other.bookId == bookId
    }

    override fun hashCode(): Int {
        // bookId alone, matching equals, so the value stays the same when selection flips.
        return bookId
    }

    override fun toString(): String {
        return "BookShelfItemModel(id=$bookId, bookName=$bookName, authorName=$authorName, currentChapterTitle=$currentChapterTitle, currentChapterIndex=$currentChapterIndex, currentChapterPosition=$currentChapterPosition, isEditSelect=$isEditSelect)"
    }
}
