/*
 * Receives Octopus reward video events for one OctopusRewardAd record. Load results go back to
 * ZhangyuRewardAdapter's handler as message 3, with succeed marking the outcome, and each is
 * tracked under the request stage. Show, click, reward and close events go to the record's
 * rewardListener. A load failure that arrives after callExposed is set is treated as an exposure
 * failure and sends no handler message.
 */
package ad.reward.loader

import ad.exposure.CacheKey
import ad.reward.OctopusRewardAd
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.octopus.ad.RewardItem
import com.octopus.ad.RewardVideoAd
import com.octopus.ad.RewardVideoAdListener

class ZhangyuRewardListener(val record: OctopusRewardAd, val adapter: ZhangyuRewardAdapter, val adModel: AdModel, val priceFlag: Boolean, val config: AdConfigModel) : RewardVideoAdListener {
    override fun onRewardVideoAdLoaded() {
        // 广告物料加载成功
        var price:Float = adModel.price
        // With priceFlag, the SDK price replaces adModel.price, and a missing ad object or null
        // price gives 0.
        if (priceFlag) {
            price = (record.ad as RewardVideoAd?)?.price ?: 0f
        }
        record.price = price
        // Overwrites whatever adId the record held with the fixed "0" before the outcome is sent.
        record.adId = "0"
        val filterType: Int = config.filterType
        // When isChanged returns true, a loaded ad is still reported as failed and tracked with
        // "filter drop".
        if (adapter.isChanged(0, filterType)) {
            record.succeed = false

            // 发送消息
            adapter.handler.sendMessage(
                adapter.handler.obtainMessage(3, record)
            )
            TrackFunnel.track(
                record, Apps.getAppContext().getString(R.string.ad_stage_request),
                "filter drop", ""
            )
        } else {
            record.succeed = true

            // 发送消息
            adapter.handler.sendMessage(
                adapter.handler.obtainMessage(3, record)
            )
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
        }
    }

    override fun onRewardVideoAdFailedToLoad(code: Int) {/*广告加载失败*/
        record.succeed = false
        val message = code.toString()
        // An error code of 1001, for example, gives CacheKey(4000, "1001"). onAdRenderError runs
        // only if a listener exists and onExposureFailed returns false; with no listener nothing
        // is told.
        if (record.callExposed) {
            val rewardListener = record.rewardListener
            if (rewardListener == null || !rewardListener.onExposureFailed(
                    CacheKey(
                        4000,
                        message
                    )
                )
            ) {
                record.rewardListener?.onAdRenderError(record, message)
            }
            TrackFunnel.track(
                record,
                Apps.getAppContext().getString(R.string.ad_stage_exposure),
                message, ""
            )
        } else {

            // 发送消息
            adapter.handler.sendMessage(
                adapter.handler.obtainMessage(3, record)
            )

            // The error code text is the tracked error info, with no code or message split as
            // other listeners use.
            TrackFunnel.track(
                record,
                Apps.getAppContext().getString(R.string.ad_stage_request),
                message, ""
            )
        }
    }

    override fun onRewardVideoAdShown() {/*广告展示成功*/
        record.rewardListener?.onAdExpose(record)
        CombineAdSdk.getInstance().reportExposure(record)
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "")
    }

    override fun onRewardVideoAdClicked() {/*广告被点击*/
        record.rewardListener?.onAdClick(record)
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "")
    }

    /**
     * Completion is not passed on; the reward reaches the listener through onRewarded.
     */
    override fun onRewardVideoAdComplete() {/*广告播放完成*/
    }

    override fun onRewardVideoAdClosed() {/*广告被关闭*/
        // The close is tracked before the listener is told.
        TrackFunnel.trackClose(record)
        record.rewardListener?.onAdClose(record)
    }

    /**
     * The RewardItem is ignored, and the reward is always reported as granted.
     */
    override fun onRewarded(item: RewardItem?) {/*奖励提醒*/
        record.rewardListener?.onReward(record, true)
    }

}
