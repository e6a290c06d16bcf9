/*
 * Handler callback that logs a timeout when a page-read timer fires while the reader is still on
 * the page the timer was posted for.
 */
package com.brirarix.reader.broswer.ui

import android.os.Handler
import android.os.Message
import android.util.Log
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.log.data.TrackBean

class PageTimeoutCallback(val activity: BookReaderActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == activity.msgTimer && msg.obj is Int) {
            // msg.obj holds the page index at posting time; if the current index differs, the page
            // was turned and nothing is logged.
            if (msg.obj == activity.viewModel.getCurrentPageIndex()) {
                val message = "Page read timeout(1min) : idx=${msg.obj}"
                if (BuildConfig.INIT_HA) {
                    TLog.logv("km", "Timer", message)
                } else {
                    Log.v("Timer", message)
                }
                TrackBean.logCommon(TrackBean(eventName = "page_time_out"))
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }
}
