/*
 * Receives the reward-video callbacks for a PageRestAd. Status and reward callbacks clear the
 * owner's rewardLoading. A failed load, or a reward that is missing or under one minute, records
 * the fail time and moves to the next page. A reward worth at least one minute is granted and
 * announced with a toast.
 */
package com.brirarix.reader.ad

import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.core.base.AdStrategyManger
import com.xiaomi.push.AppHelpers
import toast.ToastUtil

class RewardAdListener2(private val owner: PageRestAd) : AdStateListener {
    override fun onAdStatusChanged(
        failMsg: String,
        isSuccess: Boolean,
    ) {
        owner.rewardLoading = false
        // A successful load only clears the flag; the outcome of watching arrives later in
        // onRewardChanged.
        if (!isSuccess) {
            owner.recordShowTime()
            LiveEventBus.get<String>("EVENT_NEXT_PAGE").post("")
        }
    }

    override fun onPageAdChanged(
        position: Int,
        isLoad: Boolean,
    ) {
        owner.logEvent("onReward $isLoad $position")
    }

    /**
     * succTime is divided by 60. 120 grants 2 minutes, while 30 gives 0 and is recorded like a
     * failure. EVENT_NEXT_PAGE is posted in every branch.
     */
    override fun onRewardChanged(
        position: Int,
        isReward: Boolean,
    ) {
        owner.rewardLoading = false
        if (isReward) {
            val coin = AdStrategyManger.getInstance().pageV2?.rewardItem?.succTime ?: 0
            val min = coin / 60
            if (min > 0) {
                ToastUtil.show("观看视频成功，获得${min}分钟时长")
                AppHelpers.grantAdFreeMinutes(min)
            } else {
                owner.recordShowTime()
            }
        } else {
            owner.recordShowTime()
        }

        LiveEventBus.get<String>("EVENT_NEXT_PAGE").post("")
    }
}
