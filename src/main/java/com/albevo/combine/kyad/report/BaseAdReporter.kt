package com.albevo.combine.kyad.report

import android.view.View
import app.ad.download.ClickPositionTracker
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.kyad.KyAdSdk
import com.albevo.combine.request.KyAdReportRequest
import com.albevo.combine.utils.CombineLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reports the events of one Ky ad. The base sends the Ky ad server's own reports (exposure and
 * click, then the download, install and deep-link reports); each advertiser's reporter adds its
 * third-party tracking URLs, with its macros filled by [replaceMacros].
 */
abstract class BaseAdReporter(val adModel: KyAdModel) {

    val logTag: String
        get() = "AdReporter-" + getAdvertiserType()

    /** The view of the last reported event, for the size macros. */
    var lastView: View? = null

    /** The touch data of the last click, for the click macros. */
    var lastReportModel: ClickPositionTracker? = null

    /** Sends the exposure tracking URLs and retries the failed ones. */
    val exposureReporter = ThirdClientReporter()

    /** Sends the click tracking URLs and retries the failed ones. */
    val clickReporter = ThirdClientReporter()

    abstract fun getAdvertiserType(): String

    abstract fun replaceMacros(url: String?): String

    /** The ad was handed to the screen that shows it. */
    open fun reportShow() {
        CombineLog.logTaggedDebug(logTag, "show ${adModel.adId}")
    }

    /** The ad became visible: the Ky server counts the exposure. */
    open fun reportExposure(view: View) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportExposure(
            reportParams(),
            { CombineLog.logTaggedDebug(logTag, "exposure reported ${adModel.adId}") }
        ) { CombineLog.logTaggedError(logTag, "exposure report failed: ${it.message}") }
    }

    open fun reportExposureWithModel(view: View, reportModel: ClickPositionTracker) {
        lastView = view
    }

    /** The ad was clicked: the Ky server counts the click, and the touch is kept for the macros. */
    open fun reportClick(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        lastReportModel = reportModel
        KyAdSdk.getAdManager().createAdNative().reportClick(
            reportParams(),
            { CombineLog.logTaggedDebug(logTag, "click reported ${adModel.adId}") }
        ) { CombineLog.logTaggedError(logTag, "click report failed: ${it.message}") }
    }

    open fun reportDownloadStart(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportDownload(reportRequest())
    }

    open fun reportDownload(view: View, reportModel: ClickPositionTracker) {
        lastView = view
    }

    open fun reportDownloadComplete(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportDownloadComplete(reportRequest())
    }

    open fun reportInstall(view: View, reportModel: ClickPositionTracker) {
        lastView = view
    }

    open fun reportInstallStart(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportInstallStart(reportRequest())
    }

    open fun reportInstallComplete(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportInstallComplete(reportRequest())
    }

    /** The ad's deep link opened its app. */
    open fun reportActivate(view: View, reportModel: ClickPositionTracker) {
        lastView = view
        KyAdSdk.getAdManager().createAdNative().reportDpSuccess(reportRequest())
    }

    /** The splash is over and the app goes on. */
    open fun reportTransfer() {
        CombineLog.logTaggedDebug(logTag, "transfer ${adModel.adId}")
    }

    open fun reportClose() {
        CombineLog.logTaggedDebug(logTag, "close ${adModel.adId}")
    }

    /** Sends each URL of [urls] that is a String, with its macros filled. */
    fun reportExposureInner(urls: List<*>) {
        sendUrls(urls, "exposure")
    }

    fun reportClickInner(urls: List<*>) {
        sendUrls(urls, "click")
    }

    private fun sendUrls(urls: List<*>, event: String) {
        for (url in urls) {
            if (url is String) {
                val filled = replaceMacros(url)
                CombineLog.logTaggedDebug(logTag, "report $event url: $filled")
                KyAdSdk.getAdManager().createAdNative().reportUrl(filled)
            }
        }
    }

    private fun reportParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["app_id"] = KyAdSdk.appId.orEmpty()
        params["ad_id"] = adModel.adId.orEmpty()
        params["bid_hash"] = adModel.bidHash.orEmpty()
        return params
    }

    private fun reportRequest() = KyAdReportRequest(KyAdSdk.appId.orEmpty(), adModel.adId.orEmpty(), adModel.bidHash.orEmpty())

    companion object {
        private val reportExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /** Runs [action] on the one thread that sends third-party reports. */
        @JvmStatic
        fun runInBackground(action: () -> Unit) {
            reportExecutor.execute(action)
        }
    }
}
