package com.brirarix.reader.broswer.log

/** What kind of reading a read-time listener counts. */
enum class ReadType {
    READER,
}
