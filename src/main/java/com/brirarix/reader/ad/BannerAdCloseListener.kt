package com.brirarix.reader.ad

import android.view.View

/** Close button of the bottom banner: the ad gives way to the default banner. */
class BannerAdCloseListener(private val manager: ReaderBottomAdManager) : View.OnClickListener {
    override fun onClick(view: View) {
        manager.logAd("onClose")
        manager.showDefaultBanner()
    }
}
