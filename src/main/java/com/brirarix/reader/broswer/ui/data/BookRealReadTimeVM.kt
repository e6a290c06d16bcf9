package com.brirarix.reader.broswer.ui.data

import androidx.lifecycle.ViewModel

/**
 * The real reading time of one reader screen: startTime is the uptime the running span began
 * (-1 when stopped), totalTime the folded spans in milliseconds.
 */
class BookRealReadTimeVM : ViewModel() {
    var startTime: Long = -1L
    var totalTime: Long = 0L
    var isRunning: Boolean = false
}
