/*
 * Full-screen, transparent dialog that hosts an interstitial ad view from the ad SDK. The view is
 * attached into a container when the dialog is created, and its ad is shown right after the dialog
 * itself is shown. Back presses and outside taps do not close it.
 */
package com.albevo.combine.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.albevo.combine.R
import com.albevo.combine.utils.CombineLog
import com.shu.priory.IFLYInterstitialAd

class InterstitialAdDialog(context: Context, private val interstitialView: IFLYInterstitialAd) :
    AlertDialog(context) {

    init {
        // Window styling is set here, before show; if window is null
        // none of it applies.
        this.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT);
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content and the ad view are set after the alert dialog installs its own content.
        setContentView(R.layout.ky_dialog_fr)
        // If the container is not in the layout, the ad view is never attached.
        findViewById<FrameLayout>(R.id.adContainer)?.addView(interstitialView)
    }

    /**
     * Exceptions from closing the window are logged and dropped, and no callback runs.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            CombineLog.logInfoOrError(e.message)
        }
    }

    /**
     * On the first show, super.show() runs onCreate, so the ad view is already attached when
     * showAd is called.
     */
    override fun show() {
        super.show()
        interstitialView.showAd()
    }
}
