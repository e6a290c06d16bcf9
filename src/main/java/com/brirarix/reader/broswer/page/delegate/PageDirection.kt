package com.brirarix.reader.broswer.page.delegate

/** The way a page turn goes: none yet, back to the previous page or on to the next. */
enum class PageDirection {
    NONE,
    PREV,
    NEXT
}
