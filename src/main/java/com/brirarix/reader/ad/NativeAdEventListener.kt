/*
 * Receives exposure, click and view-binding callbacks for the reader bottom native ad and acts on
 * the host ReaderBottomAdManager. Exposure copies the SDK logo into the banner, applies refresh
 * rules and recycles the ad under READERROOT. A click zeroes the host's last load and fetch times,
 * then asks it to fetch, show and load again. The combo callbacks re-parent views so that the
 * content sits inside the wrapper. On error, the banner's child is placed inside the SDK view
 * group instead.
 */
package com.brirarix.reader.ad

import android.view.View
import android.view.ViewGroup
import com.brirarix.ad.mediation.nat.IMNativeAdBindViewListener
import com.brirarix.ad.mediation.nat.IMNativeAdListener
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.commons.tools.view.removeFromParent

internal class NativeAdEventListener(
    private val host: ReaderBottomAdManager
) : IMNativeAdBindViewListener,
    IMNativeAdListener {
    /**
     * Requires bannerView and nativeAd to be set before exposure, otherwise this throws.
     */
    override fun onADExpose() {
        host.logAd("onADExpose")
        host.bannerView!!.sdkLogo = host.nativeAd!!.adSDKLogo
        host.applyRefreshRules(host.nativeAd)
        KMAdSdk.recyclingAd("READERROOT", host.nativeAd)
    }

    override fun onADClick() {
        host.logAd("onADClick")
        // Both times are reset before the calls below, which run right after.
        host.lastLoadTime = 0
        host.lastFetchTime = 0
        host.fetchAndShowAd("onADClick")
        host.loadAd("onADClick")
    }

    override fun onComboView(
        extraContainer: ViewGroup?,
        contentView: View?,
        wrapper: ViewGroup?
    ) {
        // If any view is missing, the layout is left unchanged.
        if (null == extraContainer || null == contentView || null == wrapper) {
            return
        }
        // Views are detached from their old parents first, because addView throws
        // IllegalStateException for a child that still has a parent.
        extraContainer.removeAllViews()
        wrapper.removeFromParent()
        contentView.removeFromParent()

        extraContainer.addView(wrapper)
        wrapper.addView(contentView)
    }

    /**
     * Wraps the banner's own child view in the SDK view group instead.
     */
    override fun onComboViewError(
        msg: String?, extraContainer: ViewGroup?, contentView: View?
    ) {
        if (null == extraContainer || null == contentView) {
            return
        }
        // Throws if nativeAd or bannerView was cleared before this error callback.
        val src = host.nativeAd!!
        val sdkViewGroup = src.getSDKViewGroup(host.activity)
        val bannerAdView = host.bannerView!!
        val sdkViewGroupParent = bannerAdView.sdkViewGroupParent
        val sdkViewGroupChild = bannerAdView.sdkViewGroupChild

        // Uses the same order as onComboView: clear the target, detach both views, then nest the
        // SDK group under the parent and the banner child under the group.
        sdkViewGroupParent.removeAllViews()
        sdkViewGroup.removeFromParent()
        sdkViewGroupChild.removeFromParent()
        sdkViewGroupParent.addView(sdkViewGroup)
        sdkViewGroup.addView(sdkViewGroupChild)
    }
}
