/*
 * Funmob reporter that reads tracking URL lists from the ad model's ext map and expands Funmob
 * placeholders in them. Exposure and click URLs come from top-level lists, which go to the base
 * class's inner report helpers. Download-start, download-complete, install-complete and activation
 * URLs come from lists nested in ext["appInfo"]. Each of those is expanded by replaceMacros and
 * sent on its own through a newly created ad native. Every override calls super first, so the base
 * class's handling runs before these extra URLs are sent.
 */
package com.albevo.combine.kyad.report

import android.view.View
import app.ad.download.ClickPositionTracker
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.kyad.KyAdSdk
import com.albevo.combine.utils.CombineLog
import org.json.JSONException

class FunmobReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {

    override fun getAdvertiserType(): String {
        return "funmob"
    }

    @Throws(JSONException::class)
    override fun reportExposure(view: View) {
        super.reportExposure(view)
        val extras = adModel.ext
        // Only a List is passed on. A missing key or a value of any other type just logs, and no
        // exposure URLs are sent.
        val urlList = extras["impTrackUrls"]
        if (urlList is List<*>) {
            reportExposureInner(urlList)
        } else {
            CombineLog.logTaggedDebug(
                logTag, "not list"
            )
        }
    }

    @Throws(JSONException::class)
    override fun reportClick(
        view: View,
        reportModel: ClickPositionTracker
    ) {
        super.reportClick(view, reportModel)
        val extras = adModel.ext
        // Same rule as exposure: if clickTrackUrls is not a List, only a debug line is logged.
        val urlList = extras["clickTrackUrls"]
        if (urlList is List<*>) {
            reportClickInner(urlList)
        } else {
            CombineLog.logTaggedDebug(
                logTag, "not list"
            )
        }
    }

    override fun reportDownloadStart(view: View, reportModel: ClickPositionTracker) {
        super.reportDownloadStart(view, reportModel)
        val extras = adModel.ext
        val appInfo = extras["appInfo"]
        // Each stage reads its own key under appInfo: dsUrls for download start, dfUrls for
        // download complete, ssUrls for install complete and sfUrls for activation. If appInfo is
        // not a Map, or the key is not a List, nothing is sent.
        if (appInfo is Map<*, *>) {
            val urls = appInfo["dsUrls"]
            if (urls is List<*>) {
                for (url in urls) {
                    // Non-String entries are skipped one by one, so a list of "a", 5 and "b" sends
                    // two URLs.
                    if (url is String) {
                        KyAdSdk.getAdManager().createAdNative().reportUrl(replaceMacros(url))
                    }
                }
            }
        }
    }

    override fun reportDownloadComplete(view: View, reportModel: ClickPositionTracker) {
        super.reportDownloadComplete(view, reportModel)
        val extras = adModel.ext
        val appInfo = extras["appInfo"]
        if (appInfo is Map<*, *>) {
            val urls = appInfo["dfUrls"]
            if (urls is List<*>) {
                for (url in urls) {
                    if (url is String) {
                        KyAdSdk.getAdManager().createAdNative().reportUrl(replaceMacros(url))
                    }
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun reportInstallComplete(view: View, reportModel: ClickPositionTracker) {
        super.reportInstallComplete(view, reportModel)
        val extras = adModel.ext
        val appInfo = extras["appInfo"]
        if (appInfo is Map<*, *>) {
            val urls = appInfo["ssUrls"]
            if (urls is List<*>) {
                for (url in urls) {
                    if (url is String) {
                        KyAdSdk.getAdManager().createAdNative().reportUrl(replaceMacros(url))
                    }
                }
            }
        }
    }

    override fun reportActivate(view: View, reportModel: ClickPositionTracker) {
        super.reportActivate(view, reportModel)
        val extras = adModel.ext
        val appInfo = extras["appInfo"]
        if (appInfo is Map<*, *>) {
            val urls = appInfo["sfUrls"]
            if (urls is List<*>) {
                for (url in urls) {
                    if (url is String) {
                        KyAdSdk.getAdManager().createAdNative().reportUrl(replaceMacros(url))
                    }
                }
            }
        }
    }

    override fun replaceMacros(url: String?): String {
        if (url == null) {
            return ""
        }

        // The clock is read once, so the seconds and milliseconds placeholders come from the same
        // instant. For example, currentTime 12345678 gives __utc_ts__ 12345 and __utc_tms__
        // 12345678.
        val currentTime = System.currentTimeMillis()
        var result: String = url

        // 点击位置
        result = result.replace("__down_x__", lastReportModel?.randomX.toString())
        // Down coordinates come from randomX/randomY and up coordinates from localX/localY. With
        // no lastReportModel, the safe call yields null, and toString writes the text "null" into the
        // URL.
        result = result.replace("__down_y__", lastReportModel?.randomY.toString())
        result = result.replace("__up_x__", lastReportModel?.localX.toString())
        result = result.replace("__up_y__", lastReportModel?.localY.toString())

        // 时间
        result = result.replace("__utc_ts__", (currentTime / 1000).toString()) // 秒
        result = result.replace("__utc_tms__", currentTime.toString()) // 毫秒

        // __sld__ is always filled with 0.
        result = result.replace("__sld__", "0")

        // Width and height are replaced only when lastView is known. Otherwise those
        // placeholders stay in the URL unchanged.
        lastView?.let { context ->
            result = result.replace("__WIDTH__", context.width.toString())
            result = result.replace("__HEIGHT__", context.height.toString())
        }

        return result
    }

}
