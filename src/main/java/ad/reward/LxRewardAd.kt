/*
 * Holds an LX reward video as the loaded ad object, along with its own AdConfigModel and a slot
 * for a reward exposure listener.
 */
package ad.reward

import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.mixreward.MixRewardAdExposureListener
import com.lx.sdk.ads.rewardvideo.LXRewardVideo
import org.json.JSONObject

class LxRewardAd(timeout: Long,
                 private val configModel: AdConfigModel,
                 adModel: AdModel?,
                 positionId: String?,
                 sourceRequestId: String?,
                 requestModel: JSONObject?,
                 isBidding: Boolean,
                 testModel: Boolean)
    : AbstractCombineAd<Any>(adModel,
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
     * Starts null, and nothing in this class assigns it.
     */
    var callback: MixRewardAdExposureListener? = null

    /**
     * Always returns 0; a non-null obj of another type throws ClassCastException at the cast
     * first.
     */
    override fun getDownloadStatus(obj: Any?): Int {
        val ad = obj as LXRewardVideo?
        return 0
    }

    override fun onDestroy() {
        // Nothing happens when ad is null. A non-null value of another type throws
        // ClassCastException.
        val ad = ad as LXRewardVideo?
        ad?.destroy()
    }
}
