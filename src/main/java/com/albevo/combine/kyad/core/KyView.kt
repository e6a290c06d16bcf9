package com.albevo.combine.kyad.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ad.download.ClickPositionTracker
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.kyad.report.AdReporterDispatcher
import com.albevo.combine.kyad.ui.KyWebActivity
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.view.DownloadConfirmDialog

/**
 * Base of the views that show one Ky ad. A click opens what the ad leads to: its app through the
 * deep link, the download of its app after the download confirmation, or else its landing page
 * in [KyWebActivity].
 */
abstract class KyView<T : KyAdModel>(@JvmField val adModel: T) {

    /** What the showing view hears about the download that a click starts. */
    interface KyViewInteraction {
        fun onDownloadStart()

        fun onDownloadConfirmShow()

        fun onDownloadConfirmDismiss()
    }

    private var viewInteraction: KyViewInteraction? = null

    private val downloadReporter = AdReporterDispatcher()

    fun setInteraction(interaction: KyViewInteraction) {
        viewInteraction = interaction
    }

    /** Whether a click downloads the ad's app (it names an app and is no deep-link ad). */
    fun isDownloadAd(): Boolean {
        return adModel.clickType != CLICK_TYPE_DEEP_LINK && !adModel.packageName.isNullOrEmpty()
    }

    /** A splash stays up after a click that asks to confirm a download. */
    fun keepsSplashOnClick(): Boolean = isDownloadAd()

    fun trackClick(view: View, clickModel: ClickPositionTracker) {
        val context = view.context
        when {
            adModel.clickType == CLICK_TYPE_DEEP_LINK -> openDeepLink(context, view, clickModel)
            isDownloadAd() -> confirmDownload(context, view, clickModel)
            else -> openLandingPage(context, adModel.landingUrl)
        }
    }

    private fun openDeepLink(context: Context, view: View, clickModel: ClickPositionTracker) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(adModel.landingUrl))
            if (!adModel.packageName.isNullOrEmpty()) {
                intent.setPackage(adModel.packageName)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            downloadReporter.getReporter(adModel).reportActivate(view, clickModel)
        } catch (e: Exception) {
            CombineLog.logTaggedError(TAG, "deep link failed: ${e.message}")
        }
    }

    private fun confirmDownload(context: Context, view: View, clickModel: ClickPositionTracker) {
        val dialog = DownloadConfirmDialog(context, adModel, {
            viewInteraction?.onDownloadStart()
            KyAdDownloadNotification(
                context.applicationContext,
                adModel,
                downloadReporter.getReporter(adModel),
                view,
                clickModel
            ).start()
        }) {
            viewInteraction?.onDownloadConfirmDismiss()
        }
        dialog.show()
        viewInteraction?.onDownloadConfirmShow()
    }

    private fun openLandingPage(context: Context, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val intent = Intent(context, KyWebActivity::class.java)
        intent.putExtra("url", url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "KyView"

        /** The ad only opens its deep link into an installed app. */
        const val CLICK_TYPE_DEEP_LINK = 2
    }
}
