/*
 * Refreshes the reading view after a page change, rechecking banner visibility only at relative
 * position 0, then posting 0 as a page-change event.
 */
package com.brirarix.reader.broswer.ui

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

internal fun BookReaderActivity.updateContent(relativePosition: Int) {
    binding.run {
        if (0 == relativePosition) {
            // With no ads manager, the banner defaults to visible.
            val showBanner: Boolean = viewModel.adsManager?.canShowBanner() ?: true
            bottomBannerAdsArea.visibility = if (showBanner) View.VISIBLE else View.GONE
        }
        readView.refresh()
        LiveEventBus.get<Int>("reader_page_change").post(0)
    }
}
