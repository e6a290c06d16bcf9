/*
 * Loads one reward video through the LX SDK for the AdLoader base class, which supplies context,
 * handler, startTime and requestId. doLoad builds an LxRewardAd record and tracks the call-request
 * stage when collection is enabled. It then either posts a failure at once or creates an
 * LXRewardVideo with an LxRewardListener and starts loading. The listener later posts the load
 * result.
 */
package ad.reward.loader

import ad.base.AdLoader
import ad.reward.LxRewardAd
import android.app.Activity
import android.content.Context
import android.os.Handler
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.ResourceUtils
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.rewardvideo.LXRewardVideo
import org.json.JSONObject

class LxRewardAdapter(context: Context, slotId: String, extra: JSONObject, handler: Handler) : AdLoader(context, slotId, extra, handler) {
    override fun getSdkName(): String {
        return "lx"
    }

    override fun doLoad(item: AdModel, reuseCache: Boolean, requestPrice: Boolean, config: AdConfigModel) {
        val ad = LxRewardAd(startTime, config, item, slotId, requestId, extra, reuseCache, requestPrice)
        ad.config = config
        if (config.isCollectionEnable) {
            TrackFunnel.track(ad, Apps.getAppContext().getString(R.string.ad_stage_call_request), "", "")
        }
        // LXRewardVideo needs an Activity, so this check comes before the cast below and keeps
        // that cast from throwing; this failure is tracked even when collection is disabled.
        if (context !is Activity) {
            ad.succeed = false
            TrackFunnel.track(
                ad,
                ResourceUtils.getString(R.string.ad_stage_call_request),
                ResourceUtils.getString(R.string.error_context_cast_error),
                ""
            )
            // Message 3 is the same message the listener posts for load results, with succeed
            // false marking failure; the early return means no SDK object is created.
            handler.sendMessage(handler.obtainMessage(3, ad))
            return
        }

        val rewardAD = LXRewardVideo(context as Activity, item.adId, LxRewardListener(ad, this, item, requestPrice, config))
        // Stored on the record before loading starts, so onADLoaded can read the eCPM from it.
        ad.ad = rewardAD
        rewardAD.let {
            it.loadAD()
        }
    }
}
