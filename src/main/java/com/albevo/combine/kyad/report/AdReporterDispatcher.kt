/*
 * Routes an ad's reporting events to a reporter picked from the model's advertiserCode. Each
 * public method first gets the reporter through getReporter, which builds one on the first call
 * and caches it, then forwards the event. Show, exposure and click forwards swallow any exception
 * the reporter throws.
 */
package com.albevo.combine.kyad.report

import android.view.View
import app.ad.download.ClickPositionTracker
import com.albevo.combine.business.model.kyad.KyAdModel
import okhttp3.OkHttpClient

class AdReporterDispatcher {

    /**
     * This is set by the first getReporter call and never reset, so one dispatcher keeps a single
     * reporter for its whole life.
     */
    private var cachedReporter: BaseAdReporter? = null

    companion object {
        private val HTTP_CLIENT: OkHttpClient = OkHttpClient.Builder().build()
    }


    fun reportShow(adModel: KyAdModel) {

        val reporter = getReporter(adModel)
        try {
            reporter.reportShow()
        } catch (_: Exception) {
        }
    }

    fun reportExposure(adModel: KyAdModel, view: View) {
        val reporter = getReporter(adModel)
        try {
            reporter.reportExposure(view)
        } catch (_: Exception) {
        }
    }

    fun reportRenderWithModel(
        adModel: KyAdModel,
        view: View,
        reportModel: ClickPositionTracker
    ) {
        val reporter = getReporter(adModel)

        // Unlike the other forwards, this one is not wrapped in try/catch, so an exception from
        // reportActivate reaches the caller.
        reporter.reportActivate(view, reportModel)
    }

    fun reportClickWithModel(
        adModel: KyAdModel,
        view: View,
        reportModel: ClickPositionTracker
    ) {
        val reporter = getReporter(adModel)
        try {
            reporter.reportClick(view, reportModel)
        } catch (_: Exception) {
        }
    }

    /**
     * Once a reporter is cached, a later model with a different advertiserCode still gets the
     * reporter built for the first model. An unlisted code such as "abc" falls to DefaultReporter.
     */
    fun getReporter(model: KyAdModel): BaseAdReporter {
        val cached = cachedReporter
        if (cached != null) {
            return cached
        }
        // 创建新实例
        val newReporter = when (model.advertiserCode) {
            "meishu" -> MeishuReporter(model)
            "funmob" -> FunmobReporter(model)
            "youtui" -> YouTuiReporter(model)
            "voicead" -> VoiceReporter(model)
            "jinghong" -> JinghongReporter(model)
            "xiaomi" -> XiaomiReporter(model)
            else -> DefaultReporter(model)
        }

        cachedReporter = newReporter
        return newReporter
    }
}
