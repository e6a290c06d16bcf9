/*
 * Runs periodic banner refresh on the given looper: each refresh message reloads and shows an ad,
 * then restarts the loop.
 */
package com.brirarix.reader.ad

import android.os.Handler
import android.os.Looper
import android.os.Message

class BannerRefreshHandler(
    val owner: ReaderBottomAdManager,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // 2 is the banner refresh message
        if (msg.what != 2) {
            return
        }
        // Returning here schedules nothing, so refreshing stops while the banner is not resumed.
        if (!owner.isResumed) {
            owner.logAd("不刷新:不可见")
            return
        }
        owner.loadAd("onRefresh")
        owner.fetchAndShowAd("onRefresh")
        owner.isLooping = false
        owner.handler.removeMessages(2)
        owner.startLoop()
    }
}
