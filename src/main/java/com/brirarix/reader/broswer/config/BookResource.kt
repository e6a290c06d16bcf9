package com.brirarix.reader.broswer.config

/** Which book resource finished loading, posted on "book_res_finished". */
enum class BookResource {
    BOOK_INFO,
    CHAPTER_LIST
}
