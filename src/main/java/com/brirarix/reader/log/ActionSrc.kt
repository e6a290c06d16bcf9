package com.brirarix.reader.log

/** Where a book was opened from; [key] is the source sent with the book and in deeplinks. */
enum class ActionSrc(val key: String) {
    ATTRIBUTE_BOOK("attribute_book"),
    BOOKSHELF("bookshelf"),
    BOOK_CONTINUE_READ_POPUP("book_continue_read_popup"),
    BOOK_HISTORY("book_history"),
    BOOK_LIBRARY("book_library"),
    BOOK_RANK_LANDING_PAGE("book_rank_landing_page"),
    BOOK_READ_NOTIFICATION("book_read_notification"),
    CATEGORIES_PAGE("categories_page"),
    DEEPLINK("deeplink"),
    SEARCH_RECOMMEND("search_recommend"),
    SEARCH_RESULT("search_result"),
    SEARCH_SUGGEST("search_suggest"),
    TTS("tts"),
    TTS_RECOMMEND("tts_recommend"),
}
