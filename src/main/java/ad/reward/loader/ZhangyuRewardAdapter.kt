/*
 * Loads one reward video through the Octopus RewardVideoAd for the AdLoader base class. doLoad
 * builds an OctopusRewardAd record and tracks the call-request stage when collection is enabled.
 * It then creates the SDK ad with a ZhangyuRewardListener and starts loading, and the listener
 * posts the result as message 3 on the handler. Any Context is accepted here, with no Activity
 * check.
 */
package ad.reward.loader

import ad.base.AdLoader
import ad.reward.OctopusRewardAd
import android.content.Context
import android.os.Handler
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.octopus.ad.RewardVideoAd
import org.json.JSONObject

class ZhangyuRewardAdapter(context: Context, slotId: String, extra: JSONObject, handler: Handler) : AdLoader(context, slotId, extra, handler) {
    override fun getSdkName(): String {
        return "zhangyu"
    }

    override fun doLoad(item: AdModel, reuseCache: Boolean, requestPrice: Boolean, config: AdConfigModel) {
        val ad = OctopusRewardAd(startTime, config, item, slotId, requestId, extra, reuseCache, requestPrice)
        ad.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        val rewardAD = RewardVideoAd(context, item.adId, ZhangyuRewardListener(ad, this, item, requestPrice, config))
        // Set before loadAd so the listener can read the SDK price from the record when priceFlag
        // is on.
        ad.ad = rewardAD
        rewardAD.openAdInNativeBrowser(true)
        rewardAD.loadAd()
    }
}
