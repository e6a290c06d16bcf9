/*
 * Carries a book id, an event type and an optional payload object.
 */
package com.brirarix.reader.book

data class BookEvent(
    val bookId: Int,
    val type: BookEventType,
    val obj: Any? = null
)
