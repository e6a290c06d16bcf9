package com.brirarix.reader.model.bookcategory

/**
 * A row of the category screen: a tag's header, or one category under it.
 */
sealed class BookCategoryInfo {
    abstract val id: Int
    abstract val name: String

    /** True for a tag's header, the row the content list scrolls to when the tag is chosen. */
    val selected: Boolean
        get() = this is BookCategoryItemHeader

    data class BookCategoryItemHeader(
        override val id: Int,
        val type: String,
        override val name: String,
    ) : BookCategoryInfo() {
        /** Index of the chosen tag in the tag column, the same in every header. */
        var selectedPosition: Int = -1
    }

    data class BookCategoryItem(
        val itemId: Int,
        val parentId: Int,
        val style: String,
        override val name: String,
        val pic: String,
        val backgroundImage: String,
        val url: BookCategoryItemTagModel,
    ) : BookCategoryInfo() {
        override val id: Int
            get() = itemId
    }
}
