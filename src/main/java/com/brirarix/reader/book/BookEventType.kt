package com.brirarix.reader.book

/** What a BookEvent on "book_manager_event" reports. */
enum class BookEventType {
    /** The listening chapter has been laid out and speaking started. */
    CONTENT_PARSE_FINISHED,
}
