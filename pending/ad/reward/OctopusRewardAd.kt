package ad.reward

import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.fb_2
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener
import com.octopus.ad.RewardVideoAd
import org.json.JSONObject

/**
 * Octopus reward video ad; getConfig returns the config passed in, unchanged.
 */
class OctopusRewardAd(timeout: Long,
                      private val config: AdConfigModel,
                      adModel: AdModel?,
                      positionId: String?,
                      sourceRequestId: String?,
                      requestModel: JSONObject?,
                      isBidding: Boolean,
                      testModel: Boolean
) : fb_2(
    adModel,
    positionId,
    sourceRequestId,
    isBidding,
    requestModel,
    timeout,
    testModel) {

    override fun getConfig(): AdConfigModel {
        return config
    }

    var callback: MixRewardAdExposureListener? = null

    /**
     * Returns 0 for any input. A non-null argument that is not a RewardVideoAd throws
     * ClassCastException.
     */
    override fun fb(obj: Any?): Int {
        val ad = obj as RewardVideoAd?
        return 0
    }

    override fun onDestroy() {
        // Nothing happens when dbfc is null. A non-null value of another type throws
        // ClassCastException.
        val ad = dbfc as RewardVideoAd?
        ad?.destroy()
    }
}
