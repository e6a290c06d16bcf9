/*
 * Sends ad business events to tracking as TrackBean objects of type AD_BIZ_LOG through
 * TrackBean.logAds. trackAdNotExpose records why an ad was not shown using a property map.
 * trackBizLog, which the ad loggers call with their tag as the event name, wraps a message in JSON
 * instead.
 */
package com.brirarix.reader.ad

import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import org.json.JSONObject

object AdBizLog {

    val tracker: RewardVideoAdHelper = RewardVideoAdHelper

    private fun track(eventName: String, params: Map<String, Any?>) {
        val trackBean = TrackBean(
            eventType = TrackEventType.AD_BIZ_LOG,
            eventName = eventName,
            properties = params
        )
        TrackBean.logAds(trackBean)
    }

    fun trackAdNotExpose(
        from: String?,
        createDuration: Long,
        hideReason: String,
        pageIdx: Int,
        hasAds: Boolean,
        isExpose: Boolean,
        isClick: Boolean,
    ) {
        // Null values, such as a missing from, are put into the map as they are.
        track(
            eventName = "KMLogAd_AdsNotExpose",
            params = mapOf(
                "from" to from,
                "create_dur" to createDuration,
                "hide_reason" to hideReason,
                "page_idx" to pageIdx,
                "has_ads" to hasAds,
                "is_expose" to isExpose,
                "is_click" to isClick
            ),
        )
    }

    /**
     * Sends msg, or "" if null, and exp when present. A null name is sent as "". When exp is null,
     * a non-empty name equal to "埋点" is not sent.
     */
    fun trackBizLog(eventName: String?, msg: String?, exp: String?) {
        if (exp == null) {
            if (!eventName.isNullOrEmpty()) {
                if (eventName.equals("埋点", false)) return
            }
        }
        // The exp key is left out entirely when exp is null rather than written with a null value.
        val jsonObject = JSONObject()
        jsonObject.put("msg", msg ?: "")
        if (exp != null) {
            jsonObject.put("exp", exp)
        }
        val trackBean = TrackBean(
            eventType = TrackEventType.AD_BIZ_LOG,
            eventName = eventName ?: "",
            propertiesJson = jsonObject
        )
        TrackBean.logAds(trackBean)
    }
}
