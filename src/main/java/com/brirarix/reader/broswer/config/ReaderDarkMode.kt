package com.brirarix.reader.broswer.config

/** Day or night reading; key is the int persisted under KEY_READER_DARK_MODE_INT. */
enum class ReaderDarkMode(val key: Int) {
    DAY(0),
    DARK(1)
}
