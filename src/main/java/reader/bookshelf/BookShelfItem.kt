package reader.bookshelf

class BookShelfItem(
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val currentChapterTitle: String,
    val currentChapterIndex: Int,
    val currentChapterPosition: Int
) {
    /**
     * Selection flag for edit mode, set after construction.
     */
    var isEditSelect = false

    /**
     * Identity is bookId alone: the same book at another chapter or selection state is equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BookShelfItem && other.bookId == bookId
    }

    override fun hashCode(): Int {
        // Folds every field with multiplier 31, isEditSelect included, so the value changes when
        // selection flips.
        var result = bookId
        result = 31 * result + bookName.hashCode()
        result = 31 * result + authorName.hashCode()
        result = 31 * result + currentChapterTitle.hashCode()
        result = 31 * result + currentChapterIndex
        result = 31 * result + currentChapterPosition
        result = 31 * result + isEditSelect.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookShelfItemModel(id=$bookId, bookName=$bookName, authorName=$authorName, currentChapterTitle=$currentChapterTitle, currentChapterIndex=$currentChapterIndex, currentChapterPosition=$currentChapterPosition, isEditSelect=$isEditSelect)"
    }
}
