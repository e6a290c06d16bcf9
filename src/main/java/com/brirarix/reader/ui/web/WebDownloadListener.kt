/*
 * Routes WebView download requests by a mode number fixed at construction. Modes 0, 1 and 2 open
 * the URL in an outside app with a browsable ACTION_VIEW intent started from a fragment. Any other
 * mode passes every download argument to KyWebActivity.startDownload. Each branch casts target, so
 * target must be the type its mode expects, or a ClassCastException is thrown.
 */
package com.brirarix.reader.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import androidx.fragment.app.Fragment
import com.albevo.combine.kyad.ui.KyWebActivity

/**
 * target is typed Any so one listener class can serve the fragments and the activity; type decides
 * how target is cast.
 */
class WebDownloadListener(
    private val target: Any,
    private val type: Int
) : DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        when (type) {
            0 -> {
                val fragment: Fragment = target as WebTabFragment
                // Exceptions here, such as no installed app that can view the URL, are caught and
                // ignored, so the download just does not start.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(url)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            1 -> {
                val fragment: Fragment = target as WebViewBottomSheetDialog
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(url)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            2 -> {
                val fragment: Fragment = target as WebViewFragment
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(url)
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            else -> (target as KyWebActivity).startDownload(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }
}
