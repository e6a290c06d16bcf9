/*
 * Keeps the most recently fetched pay-activity configuration in memory and rebroadcasts it to
 * observers, and opens a web page when a floating entry is tapped. Callers invoke
 * requestConfigIfNeed, which, at most once a minute, launches fetchConfig on the app-wide scope; a
 * successful response replaces config and posts it on the "pay_activity_config" event-bus channel.
 * A failed fetch keeps the previous config and posts nothing.
 */
package com.brirarix.reader.pay.activities

import android.view.View
import com.brirarix.reader.pay.data.Config
import com.brirarix.reader.ui.web.WebViewActivity

import android.os.SystemClock
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.core.HttpResult
import com.brirarix.reader.pay.data.PayActivityConfig
import kotlinx.coroutines.launch
import repository.RepositoryProvider

object PayActivitiesManager {

    /**
     * Holds the last successful response. It is null until a fetch succeeds and is never cleared
     * afterwards.
     */
    var config: PayActivityConfig? = null
    private var lastRequestTime: Long = 0

    private suspend fun fetchConfig() {
        // The timestamp is taken before the network call, so a failed or slow fetch still blocks
        // retries for the next minute.
        lastRequestTime = SystemClock.uptimeMillis()
        val result = RepositoryProvider.payApi().getFloatList()
        if (result is HttpResult.Success) {
            config = result.data
            LiveEventBus.get<PayActivityConfig?>("pay_activity_config").post(config)
        }
    }

    fun requestConfigIfNeed() {
        // The window is 1000 * 60 = 60,000 ms of uptime. Because lastRequestTime starts at 0, the
        // first call fires only once the device has been up for more than a minute.
        if (SystemClock.uptimeMillis() - lastRequestTime > 1000 * 60) {
            AppScope.launch {
                fetchConfig()
            }
        }
    }

    /** The floating pay-activity entry was tapped: a "web" entry opens its link. */
    fun onEntryClick(config: Config, view: View) {
        if (config.type == "web" && !config.url.isNullOrEmpty()) {
            WebViewActivity.startActivity(view.context, config.url, false)
        }
    }
}
