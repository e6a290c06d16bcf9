package com.brirarix.reader.broswer.view

import androidx.lifecycle.Observer
import com.brirarix.reader.broswer.page.delegate.PageDirection

class ReaderViewObserver(val readView: ReaderView, val type: Int) : Observer<String> {

    /**
     * The emitted string is ignored; each emission turns exactly one page.
     */
    override fun onChanged(s: String) {
        // type 0 turns to the previous page, any other type to the next one
        when (type) {
            0 -> readView.turnPage(PageDirection.PREV)
            else -> readView.turnPage(PageDirection.NEXT)
        }
    }
}
