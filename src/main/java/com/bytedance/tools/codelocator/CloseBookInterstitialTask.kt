package com.bytedance.tools.codelocator

import com.brirarix.reader.ad.InterstitialAdController
import com.brirarix.reader.ad.ShowType

/**
 * The app's merged deferred task, posted on the app handler; [code] 2 runs just after a reader
 * screen is gone and shows the close-book interstitial on the screen below it.
 */
class CloseBookInterstitialTask(private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            else -> InterstitialAdController.showAd("INTER_BOOK_CLOSE", "", ShowType.ENTRY)
        }
    }
}
