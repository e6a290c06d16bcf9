/*
 * Starts a reward video for listening time when clicked, but first enforces a cooldown once the
 * consecutive-watch limit has been hit. The cooldown is measured from the reach time stored by
 * TtsRewardAdCallback and compared with the strategy's watchCoolTime in minutes. Once the cooldown
 * has passed, the daily watch count and the reach time are both reset so a new run can begin. The
 * index is passed to TtsRewardAdCallback as the number of minutes to grant.
 */
package com.brirarix.reader.ui.tts.component

import android.util.Log
import android.view.View
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.RewardVideoAdHelper
import com.brirarix.reader.ad.RewardVideoMgr
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import java.text.SimpleDateFormat
import toast.ToastUtil
import utils.reportAdShow

class TtsRewardVideoClickListener(
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        reportAdShow("detail")

        if (RewardVideoAdHelper.isMaxConsecutiveWatchReached()) {
            val now = System.currentTimeMillis()
            val dailyLongCount =
                DailyAdCounter.getDailyLongCount(MMKVConstant.KEY_AD_TTS_REACH_MAX_COUNT_TIME)
            // This is the time elapsed since the limit was reached. After a reset the stored value
            // is 0, so the gap equals now and the wait counts as over.
            val coolSpace = now - dailyLongCount
            val content = "当前间隔:".plus(coolSpace).plus("毫秒,冷却时间")
                .plus((AdStrategyManger.getInstance().videoHearTac?.watchCoolTime ?: 0) * 60 * 1000)
                .plus("毫秒，当前时间")
                .plus(
                    if (now <= 0L) now.toString()
                    else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now)
                )
                .plus("到达最大次数时间")
                .plus(
                    if (dailyLongCount <= 0L) dailyLongCount.toString()
                    else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(dailyLongCount)
                )

            val tag = "KMLogAd_".plus("激励视频")
            if (BuildConfig.INIT_HA) {
                TLog.logi("AD", tag, content)
            } else {
                Log.i(tag, content)
            }
            AdBizLog.trackBizLog(tag, content, null)

            // Example: watchCoolTime 10 gives 600000 ms, so a limit reached 300000 ms ago is
            // refused with a toast and one reached 700000 ms ago is allowed. A missing config
            // gives a cooldown of 0, and a zero or negative gap always passes.
            val canShow =
                if (coolSpace <= 0) true else coolSpace >= (AdStrategyManger.getInstance().videoHearTac?.watchCoolTime
                    ?: 0) * 60 * 1000
            if (!canShow) {
                ToastUtil.show("广告准备中，听听精彩书籍稍后再来")
                return
            }
            DailyAdCounter.putDailyCount(MMKVConstant.KEY_AD_TTS_WATCH_COUNT, 0)
            DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_AD_TTS_REACH_MAX_COUNT_TIME, 0)
        }
        KMAdSdk.reportVideoTxtShow("VIDEOHEAR", "")
        RewardVideoMgr.show(
            "VIDEOHEAR",
            callback = TtsRewardAdCallback(index)
        )

    }
}
