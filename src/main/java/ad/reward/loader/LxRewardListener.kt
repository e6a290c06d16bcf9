package ad.reward.loader

import ad.reward.LxRewardAd
import com.albevo.combine.CombineAdSdk
import com.albevo.combine.R
import com.albevo.combine.business.model.AdConfigModel
import com.albevo.combine.business.model.AdModel
import com.albevo.combine.track.TrackFunnel
import com.albevo.player.services.base.Apps
import com.lx.sdk.ads.LXError
import com.lx.sdk.ads.rewardvideo.LXRewardVideo
import com.lx.sdk.ads.rewardvideo.LXRewardVideoEventListener

/**
 * Given to each LXRewardVideo that LxRewardAdapter builds. The load outcome goes back as message 3
 * on the adapter's handler, with succeed telling success from failure; show, click, reward and
 * close go to the record's callback, which LxRewardWrapper sets before the show.
 */
class LxRewardListener(val record: LxRewardAd, val adapter: LxRewardAdapter, val adModel: AdModel, val priceFlag: Boolean, val config: AdConfigModel) : LXRewardVideoEventListener {
    override fun onADLoaded() {
        // With priceFlag, the SDK's eCPM replaces adModel.price, and a missing ad object gives 0.
        record.price = if (priceFlag) (record.ad as LXRewardVideo?)?.ecpm?.toFloat() ?: 0f else adModel.price
        if (adapter.isChanged(0, config.filterType)) {
            record.succeed = false
            adapter.handler.sendMessage(adapter.handler.obtainMessage(3, record))
            TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "filter drop", "")
            return
        }
        record.succeed = true
        adapter.handler.sendMessage(adapter.handler.obtainMessage(3, record))
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), "", "")
    }

    override fun onError(error: LXError?) {
        record.succeed = false
        adapter.handler.sendMessage(adapter.handler.obtainMessage(3, record))
        val errorInfo = if (error == null) "" else "${error.errorCode}|${error.errorMsg}"
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_request), errorInfo, "")
    }

    override fun onADExposed() {
        record.callback?.onAdExpose(record)
        CombineAdSdk.getInstance().reportExposure(record)
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_exposure), "", "")
    }

    override fun onADClicked() {
        record.callback?.onAdClick(record)
        TrackFunnel.track(record, Apps.getAppContext().getString(R.string.ad_stage_click), "", "")
    }

    override fun onReward() {
        record.callback?.onReward(record, true)
    }

    override fun onClosed() {
        // The close is tracked before the callback is told.
        TrackFunnel.trackClose(record)
        record.callback?.onAdClose(record)
    }
}
