package com.brirarix.reader.broswer.ui.bottom

/** Whether the reader's bottom menu is shown (BASE) or hidden (DISMISS). */
enum class ReaderBottomPopupStatus {
    BASE,
    DISMISS
}
