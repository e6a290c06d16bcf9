package com.brirarix.reader.ad

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.brirarix.jni.JNIPage
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.broswer.view.PageView
import com.taobao.tao.log.TLog

/**
 * The ad shown on a whole-page ad page of the reader: PageView creates it for the page and the
 * reader forwards the page's show, pause, resume and destroy to it.
 */
abstract class AbstractReaderAdView(
    activity: Activity,
    pageView: PageView,
    container: ViewGroup,
) {
    abstract val activity: Activity
    abstract val pageView2: PageView

    /** The page was laid out: put the ad view into the page's container. */
    abstract fun onPageCreate(page: JNIPage)

    abstract fun onDarkModeChange()

    /** The name this page's log lines carry after "KMLogAd_". */
    abstract fun getLogTag(): String

    /** The page became the current page. */
    open fun onPageShow() {
        logEvent("onPageShow")
    }

    open fun onPause() {}

    open fun onResume() {}

    open fun onDestroy() {}

    /** True while the ad takes the page's touches, so the reader does not turn the page. */
    open fun isAdBlocked(): Boolean = false

    /** True for a page showing a native SDK ad. */
    open fun isNativeAdPage(): Boolean = false

    fun logEvent(msg: String) {
        val tag = "KMLogAd_" + getLogTag()
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
    }
}
