/*
 * Wraps the Octopus InterstitialAd for the combine layer. Force-close and the check for whether
 * the ad UI is still showing do not touch this ad instance. They go through the
 * AdLifecycleCallbacks singleton under the fixed key "zhangyu", so they act on whatever that
 * registry tracks under that key.
 */
package ad.interstitial

import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.interstitial.InterstitialAdExposureListener
import com.albevo.combine.utils.AdLifecycleCallbacks
import com.albevo.combine.view.IAdForceClose
import com.albevo.combine.view.IAdUiExist
import com.octopus.ad.InterstitialAd
import org.json.JSONObject

class OctopusInterstitialAd(
        timeoutDelay: Long,
        private val adConfig: AdConfigModel,
        ad: AdModel?,
        requestHash: String?,
        adTag: String?,
        bidConfig: JSONObject?,
        isBidTag: Boolean,
        extraFlag: Boolean
) : AbstractCombineAd<InterstitialAd>(ad, requestHash, adTag, isBidTag, bidConfig, timeoutDelay, extraFlag),
    IAdForceClose, IAdUiExist {

    override fun getConfig(): AdConfigModel {
        return adConfig
    }

    var exposureListener: InterstitialAdExposureListener? = null

    override fun forceClose(bizScene: Map<String, String>?) {
        // bizScene is ignored, and unlike teardown this neither tracks the close nor calls
        // onDestroy.
        AdLifecycleCallbacks.getInstance().forceCloseAd("zhangyu")
    }

    override fun isAdUiExist(): Boolean {
        return AdLifecycleCallbacks.getInstance().isAdUiExist("zhangyu")
    }

    override fun getDownloadStatus(ad: InterstitialAd?): Int {
        return 0
    }

    /**
     * Destroys the SDK ad but keeps the reference.
     */
    override fun onDestroy() {
        ad?.destroy()
    }

}
