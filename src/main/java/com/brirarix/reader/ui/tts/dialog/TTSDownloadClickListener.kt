/*
 * Handles clicks in the TTS download dialog: every action closes the dialog, and action 1 first
 * logs a click_vip_entrance tracking event tagged with from=tts_download.
 */
package com.brirarix.reader.ui.tts.dialog

import android.view.View
import com.brirarix.reader.log.data.TrackBean

class TTSDownloadClickListener(
    private val fragment: TTSDownloadDialogFragment,
    private val action: Int
) : View.OnClickListener {

    private companion object {
        const val ACTION_DISMISS_DIALOG = 0x00
        const val ACTION_GO_OPEN_VIP = 0x01
    }

    /**
     * Action values other than 0 and 1 fall through to a plain dismiss, so the dialog always
     * closes, and for action 1 the event is logged before the dismiss.
     */
    override fun onClick(v: View?) {
        when (action) {
            ACTION_DISMISS_DIALOG -> fragment.dismissAllowingStateLoss()
            ACTION_GO_OPEN_VIP -> {
                TrackBean.logCommon(
                    TrackBean(
                        eventName = "click_vip_entrance",
                        properties = mapOf("from" to "tts_download")
                    )
                )
                fragment.dismissAllowingStateLoss()
            }

            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
