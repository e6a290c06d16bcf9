/*
 * Reacts to the outcome of a reward video watched for listening time. A successful reward raises
 * the daily watch count, records when the consecutive-watch limit is reached, and grants index
 * minutes through TtsVipManager. TtsRewardVideoClickListener later measures its cooldown from that
 * stored reach time.
 */
package com.brirarix.reader.ui.tts.component

import android.util.Log
import com.brirarix.reader.BuildConfig
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.ad.AdStateListener
import com.brirarix.reader.ad.DailyAdCounter
import com.brirarix.reader.ad.RewardVideoAdHelper
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.tts.BookTtsManager
import com.brirarix.reader.tts.TtsVipManager
import com.taobao.tao.log.TLog
import java.text.SimpleDateFormat
import toast.ToastUtil

class TtsRewardAdCallback(
    private val index: Int
) : AdStateListener {
    override fun onRewardChanged(position: Int, success: Boolean) {
        // A failed reward returns before anything is counted, so the daily count does not advance.
        if (success.not()) {
            ToastUtil.show("视频观看失败，未能领取奖励")
            return
        }
        DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_AD_TTS_WATCH_COUNT)

        // This check runs after the increment, so the watch just counted can be the one that
        // reaches the limit.
        if (RewardVideoAdHelper.isMaxConsecutiveWatchReached()) {
            val now = System.currentTimeMillis()
            val content = "到达最大次数时间".plus(
                if (now <= 0L) now.toString()
                else SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(now)
            )
            val tag = "KMLogAd_".plus("激励视频")
            if (BuildConfig.INIT_HA) {
                TLog.logi("AD", tag, content)
            } else {
                Log.i(tag, content)
            }
            AdBizLog.trackBizLog(tag, content, null)
            DailyAdCounter.putDailyLongCount(MMKVConstant.KEY_AD_TTS_REACH_MAX_COUNT_TIME, now)
        }
        ToastUtil.show("观看视频成功，获得${index}分钟听书时长")
        TtsVipManager.addDuration(index, false)
    }

    override fun onAdStatusChanged(errMsg: String, success: Boolean) {
        if (success.not()) {
            ToastUtil.show(errMsg)
            return
        }
        // Playback stops only once the ad reports success; a failure just shows its message.
        BookTtsManager.stop("ads")
    }

    override fun onPageAdChanged(position: Int, success: Boolean) {
    }
}
