/*
 * Wraps the vivo UnifiedVivoInterstitialAd for the combine layer. Force-close does nothing here.
 * Teardown sends a loss notice when this ad bid and did not win, then drops the reference.
 */
package ad.interstitial

import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener
import com.albevo.combine.utils.RandomJitter
import com.albevo.combine.view.IAdForceClose
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import org.json.JSONObject

class VivoInterstitialAd(
        timeoutDelay: Long,
        private val adConfig: AdConfigModel,
        ad: AdModel?,
        requestHash: String?,
        adTag: String?,
        bidConfig: JSONObject?,
        isBidTag: Boolean,
        extraFlag: Boolean
) : AbstractCombineAd<UnifiedVivoInterstitialAd>(ad, requestHash, adTag, isBidTag, bidConfig, timeoutDelay, extraFlag),
    IAdForceClose {

    override fun getConfig(): AdConfigModel {
        return adConfig
    }

    var exposureListener: InterstitialAdExposureListener? = null

    override fun forceClose(bizScene: Map<String, String>?) {
    }

    override fun getDownloadStatus(ad: UnifiedVivoInterstitialAd?): Int {
        return 0
    }

    override fun onDestroy() {
        if (ad != null) {
            // The loss price is price after randomEnlarge, truncated to Int.
            if (bidding && !winner) {
                val userPrice = RandomJitter.randomEnlarge(price)
                ad!!.sendLossNotification(1, userPrice.toInt())
            }
            // No SDK destroy call is made; only the reference is cleared, which makes a second
            // onDestroy do nothing.
            ad = null
        }
    }

}
