/*
 * Runnable that a ViewGroup posts: CHECK_OVERFLOW runs BookInfoView's overflow check on the
 * target, and any other type casts the target to ReaderView and sets its longPressed flag.
 */
package com.brirarix.reader.broswer.view

import android.view.ViewGroup

class DelayedAction (private val target: ViewGroup, private val type: Int) : Runnable {

    override fun run() {
        when(type) {
            CHECK_OVERFLOW -> BookInfoView.checkContentOverflow(target as BookInfoView)
            else -> with(target as ReaderView) {
                longPressed = true
            }
        }
    }

    companion object {
        const val CHECK_OVERFLOW = 0
        const val LONG_PRESS = 1
    }
}
