package ui.exit

/**
 * The defaults fill an add-to-bookshelf prompt, and every field may also be null.
 */
data class ExitDialogData(
    val content: String? = "喜欢本书就加入书架吧",
    val key: String? = "add_book_shelf",
    val leftBtn: String? = "直接退出",
    val rightBtn: String? = "加入书架",
    val title: String? = "加入书架"
)
