/*
 * Sends the tracking URLs carried in adModel.ext for each ad event, after running every URL
 * through replaceMacros. Download, install and exposure-with-model events read a list under the
 * "advml" map, and each entry's "url" string is sent at once through a fresh ad native. Click and
 * exposure read the top-level "ca" and "pa" lists and wrap each URL in a ReportTask handed to
 * clickReporter or exposureReporter, whose onSuccess and onFailure the send result drives. Most
 * handlers store lastView, and reportClick stores lastReportModel, and replaceMacros fills its
 * macros from whatever was stored last.
 */
package com.albevo.combine.kyad.report

import android.view.View
import app.ad.download.ClickPositionTracker
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.kyad.KyAdSdk
import com.albevo.combine.utils.CombineLog

class YouTuiReporter(adModel: KyAdModel) : BaseAdReporter(adModel) {
    override fun getAdvertiserType(): String = "youtui"

    override fun reportDownloadStart(view: View, reportModel: ClickPositionTracker) {
        super.reportDownloadStart(view, reportModel)
        // Each stage reads its own list key inside the advml map: ledownstarttrs here,
        // ledowncomptrs for a finished download, leinstallstarttrs and leinstallfinishtrs for
        // install, ledp for exposure with a model; a missing or wrongly typed map or list sends
        // nothing.
        val advml = adModel.ext["advml"]
        if (advml is Map<*, *>) {
            val ledownstarttrs = advml["ledownstarttrs"]
            if (ledownstarttrs is List<*>) {
                ledownstarttrs.forEach {
                    // Entries that are not maps, or whose url is missing or not a String, are
                    // skipped without any log.
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)
                            CombineLog.logTaggedDebug(logTag, "download url: $url")
                            // A new ad native is created for every URL, and this reportUrl call
                            // passes no success or failure callbacks, unlike the click and
                            // exposure paths.
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url)
                        }
                    }
                }
            }
        }
    }

    override fun reportDownload(view: View, reportModel: ClickPositionTracker) {
        super.reportDownload(view, reportModel)
        val advml = adModel.ext["advml"]
        if (advml is Map<*, *>) {
            val ledowncomptrs = advml["ledowncomptrs"]
            if (ledowncomptrs is List<*>) {
                ledowncomptrs.forEach {
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)
                            CombineLog.logTaggedDebug(logTag, "download url: $url")
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url)
                        }
                    }
                }
            }
        }
    }

    override fun reportExposureWithModel(view: View, reportModel: ClickPositionTracker) {
        super.reportExposureWithModel(view, reportModel)
        // Stored before the URLs are built so that replaceMacros can fill the view width and
        // height macros from this view.
        lastView = view
        val advml = adModel.ext["advml"]
        if (advml is Map<*, *>) {
            val ledp = advml["ledp"]
            if (ledp is List<*>) {
                ledp.forEach {
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)
                            CombineLog.logTaggedDebug(logTag, "report exposure url: $url")
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url)
                        }
                    }
                }
            } else {
                // Only this advml handler logs when the map or list is missing; the others return
                // silently.
                CombineLog.logTaggedDebug(logTag, "not list")
            }
        } else {
            CombineLog.logTaggedDebug(logTag, "not map")
        }
    }

    override fun reportClick(view: View, reportModel: ClickPositionTracker) {
        super.reportClick(view, reportModel)
        val ca = adModel.ext["ca"]
        // Both are stored before the loop because replaceMacros reads them, so this click's touch
        // positions and times fill every click URL and stay in place for later events too.
        lastReportModel = reportModel
        lastView = view
        if (ca is List<*>) {
            // The whole loop is passed to exposureReporter.execute, so macros, including the
            // timestamp, are filled when that block runs rather than at the time of this call.
            exposureReporter.execute {
                ca.forEach {
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)

                            // Each URL becomes a ReportTask built from the URL and a block that
                            // sends it and reports the outcome back to clickReporter, by URL,
                            // through onSuccess or onFailure.
                            val kbb1 = ReportTask(url, {
                                CombineLog.logTaggedDebug(logTag, "report click url: $url")
                                val adNative = KyAdSdk.getAdManager().createAdNative()
                                adNative.reportUrl(url, {
                                    clickReporter.onSuccess(url)
                                }) { clickReporter.onFailure(url) }
                            })
                            clickReporter.submit(kbb1)
                        }
                    }
                }
            }
        } else {
            CombineLog.logTaggedDebug(logTag, "not list")
        }
    }

    override fun reportInstall(view: View, reportModel: ClickPositionTracker) {
        super.reportInstall(view, reportModel)
        lastView = view
        val advml = adModel.ext["advml"]
        if (advml is Map<*, *>) {
            val leinstallfinishtrs = advml["leinstallfinishtrs"]
            if (leinstallfinishtrs is List<*>) {
                leinstallfinishtrs.forEach {
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)
                            CombineLog.logTaggedDebug(logTag, "install url: $url")
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url)
                        }
                    }
                }
            }
        }
    }

    override fun reportInstallStart(view: View, reportModel: ClickPositionTracker) {
        super.reportInstallStart(view, reportModel)
        lastView = view
        val advml = adModel.ext["advml"]
        if (advml is Map<*, *>) {
            val leinstallfinishtrs = advml["leinstallstarttrs"]
            if (leinstallfinishtrs is List<*>) {
                leinstallfinishtrs.forEach {
                    if (it is Map<*, *>) {
                        if (it["url"] is String) {
                            var url = it["url"] as String
                            url = replaceMacros(url)
                            CombineLog.logTaggedDebug(logTag, "install url: $url")
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url)
                        }
                    }
                }
            }
        }
    }

    override fun reportExposure(view: View) {
        super.reportExposure(view)
        val pa = adModel.ext["pa"]
        lastView = view
        if (pa is List<*>) {
            // Unlike reportClick, this loop runs directly, so macros are filled at call time, and
            // each task is submitted to exposureReporter.
            pa.forEach {
                if (it is Map<*, *>) {
                    if (it["url"] is String) {
                        var url = it["url"] as String
                        url = replaceMacros(url)

                        val kbb1 = ReportTask(url, {
                            CombineLog.logTaggedDebug(logTag, "report exposure url: $url")
                            val adNative = KyAdSdk.getAdManager().createAdNative()
                            adNative.reportUrl(url, {
                                exposureReporter.onSuccess(url)
                            }) { exposureReporter.onFailure(url) }
                        })
                        exposureReporter.submit(kbb1)
                    }
                }
            }
        } else {
            CombineLog.logTaggedDebug(logTag, "not list")
        }
    }

    // Fills the tracking macros from the ad size, the current time, the last touch data and the last view
    override fun replaceMacros(url: String?): String {
        // Every caller here passes a String; a null from elsewhere yields an empty string.
        if (url == null) {
            return ""
        }
        // Read once, so every timestamp macro in one URL gets the same millisecond value.
        val timestamp = System.currentTimeMillis()

        var processedUrl = url

        // String.replace swaps every occurrence and leaves the URL unchanged when a macro is
        // absent, so one URL may carry any subset of these macros.
        processedUrl = processedUrl.replace("__REQ_WIDTH__", adModel.width.toString())
        processedUrl = processedUrl.replace("__REQ_HEIGHT__", adModel.height.toString())
        processedUrl = processedUrl.replace("__LEMON__TIMESTAMP__", timestamp.toString())

        // The DOWN macros take screenX and screenY and the UP macros take clickScreenX and
        // clickScreenY; the _ABS_ macros further down reuse the same four values.
        processedUrl =
            processedUrl.replace("__LEMON__C_DOWN_X__", lastReportModel?.screenX.toString())
        processedUrl =
            processedUrl.replace("__LEMON__C_DOWN_Y__", lastReportModel?.screenY.toString())
        processedUrl =
            processedUrl.replace("__LEMON__C_UP_X__", lastReportModel?.clickScreenX.toString())
        processedUrl =
            processedUrl.replace("__LEMON__C_UP_Y__", lastReportModel?.clickScreenY.toString())
        processedUrl =
            processedUrl.replace("__LEMON__C_UP_TIME__", lastReportModel?.endTime.toString())
        // The offset macros map DOWN to randomX and randomY and UP to localX and localY.
        processedUrl = processedUrl.replace(
            "__LEMON__C_DOWN_OFFSET_X__",
            lastReportModel?.randomX.toString()
        )
        processedUrl = processedUrl.replace(
            "__LEMON__C_DOWN_OFFSET_Y__",
            lastReportModel?.randomY.toString()
        )
        processedUrl = processedUrl.replace(
            "__LEMON__C_UP_OFFSET_X__",
            lastReportModel?.localX.toString()
        )
        processedUrl = processedUrl.replace(
            "__LEMON__C_UP_OFFSET_Y__",
            lastReportModel?.localY.toString()
        )
        // START takes the recorded start time and END the recorded end time.
        processedUrl = processedUrl.replace(
            "__LEMON__EVENT_TIME_START__",
            lastReportModel?.startTime.toString()
        )
        // Whole seconds from startTime by integer division, so 12345 ms gives 12; when
        // lastReportModel or its startTime is null the macro becomes empty text.
        processedUrl = processedUrl.replace(
            "__LEMON__EVENT_TIME_SECOND__",
            "${lastReportModel?.startTime?.div(1000) ?: ""}"
        )
        processedUrl = processedUrl.replace(
            "__LEMON__EVENT_TIME_END__",
            lastReportModel?.endTime.toString()
        )

        processedUrl =
            processedUrl.replace("__LEMON__DOWN_X_ABS__", lastReportModel?.screenX.toString())
        processedUrl =
            processedUrl.replace("__LEMON__DOWN_Y_ABS__", lastReportModel?.screenY.toString())
        processedUrl =
            processedUrl.replace("__LEMON__UP_X_ABS__", lastReportModel?.clickScreenX.toString())
        processedUrl =
            processedUrl.replace("__LEMON__UP_Y_ABS__", lastReportModel?.clickScreenY.toString())
        // Always filled with the constant 0, whatever the click position.
        processedUrl = processedUrl.replace(
            "__LEMON__CLICKAREA__",
            "0"
        )
        // The view size macros are only filled once a view is known
        val view = lastView
        // Without a view the width and height macros stay in the URL as literal text.
        if (view != null) {
            processedUrl =
                processedUrl.replace("__LEMON__WIDTH__", view.width.toString())
            processedUrl =
                processedUrl.replace("__LEMON__HEIGHT__", view.height.toString())
        }


        return processedUrl
    }
}
