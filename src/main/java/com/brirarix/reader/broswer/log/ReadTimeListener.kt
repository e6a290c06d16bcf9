package com.brirarix.reader.broswer.log

/** A reading session the ReadTimeManager counts while it is registered. */
interface ReadTimeListener {
    val type: ReadType
    val bookId: Int
    val chapterNumber: Int

    /** Wall-clock start of the session, or -1 when it has none. */
    val startTime: Long

    /** The session's time could not be counted; it starts again from now. */
    fun onError()
}
