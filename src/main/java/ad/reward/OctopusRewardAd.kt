/*
 * Holds an Octopus RewardVideoAd as the loaded ad object, together with the AdConfigModel it was
 * built with and a slot for a reward exposure listener.
 */
package ad.reward

import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener
import com.octopus.ad.RewardVideoAd
import org.json.JSONObject

class OctopusRewardAd(timeout: Long,
                      private val configModel: AdConfigModel,
                      adModel: AdModel?,
                      positionId: String?,
                      sourceRequestId: String?,
                      requestModel: JSONObject?,
                      isBidding: Boolean,
                      testModel: Boolean
) : AbstractCombineAd<Any>(
    adModel,
    positionId,
    sourceRequestId,
    isBidding,
    requestModel,
    timeout,
    testModel) {

    /**
     * Returns the AdConfigModel passed to the constructor.
     */
    override fun getConfig(): AdConfigModel {
        return configModel
    }

    /**
     * Starts null, and nothing in this class assigns it or calls it.
     */
    var rewardListener: MixRewardAdExposureListener? = null

    /**
     * Always returns 0; a non-null obj that is not a RewardVideoAd throws ClassCastException at
     * the cast first.
     */
    override fun getDownloadStatus(obj: Any?): Int {
        val ad = obj as RewardVideoAd?
        return 0
    }

    override fun onDestroy() {
        // Nothing happens when ad is null. A non-null value of another type throws
        // ClassCastException.
        val ad = ad as RewardVideoAd?
        ad?.destroy()
    }
}
