/*
 * Acts as the app's listener for ad state, ad event tracking and splash callbacks, and holds
 * reward-video page state. onRewardChanged turns a finished rewarded watch into ad-free minutes or
 * a server claim. onEvent converts SDK events into TrackBean records, and onAdStatusChanged shows
 * the tip as a toast once loading ends. The page counters track how many pages a reward unlocks
 * and how many remain. isMaxConsecutiveWatchReached compares the stored watch count with the
 * configured limit. The splash callbacks and onPageAdChanged do nothing.
 */
package com.brirarix.reader.ad

import android.text.TextUtils
import android.util.Log
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.mediation.splash.IMSplashAdListener
import com.brirarix.ad.sdk.IEventTracker
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppHelpers
import org.json.JSONObject
import toast.ToastUtil
import com.brirarix.reader.BuildConfig

object RewardVideoAdHelper : AdStateListener, IEventTracker, IMSplashAdListener {
    /**
     * Logs a fixed tag and message with the exception attached, to TLog or logcat and also to
     * AdBizLog.
     */
    fun logError(e: Exception) {
        if (BuildConfig.INIT_HA) {
            TLog.loge("KMLogAd_", "todayIntToInt", e)
        } else {
            Log.e("KMLogAd_", "todayIntToInt", e)
        }
        AdBizLog.trackBizLog("KMLogAd_", "todayIntToInt", e.toString())
    }

    fun isMaxConsecutiveWatchReached(): Boolean {
        val adInfo = DailyAdCounter.getDailyCount(MMKVConstant.KEY_AD_TTS_WATCH_COUNT)
        val videoHearTac = AdStrategyManger.getInstance().videoHearTac
        val maxConsecutiveOccurrences = videoHearTac?.maxConsecutiveOccurrences ?: 0
        // With no videoHearTac the limit falls to 0, so any count, including 0, reports the limit
        // as reached.
        val maxConsecutiveWatchReached = adInfo >= maxConsecutiveOccurrences
        val msg = "是否到达最大连续观看次数:${maxConsecutiveWatchReached}" +
                ",当前观看次数:$adInfo,配置最大连续观看次数${maxConsecutiveOccurrences}"
        val tag = "KMLogAd_" + "激励视频"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, msg)
        } else {
            Log.i(tag, msg)
        }
        AdBizLog.trackBizLog(tag, msg, null)
        return maxConsecutiveWatchReached
    }

    var rewardGranted = false
    var rewardPageCount = 5
        set(value) {
            field = value
            canReadPageCount = value
            logRewardPage("setRewardPageCount: $value")
        }
    var canReadPageCount = 5
    var rewardAdLoader: PageViewInfo? = null
    var rewardAdCache: PageViewInfo? = null

    fun logRewardPage(msg: String) {
        // Prefixes each line with both page counters. Unlike the other loggers, this one does not
        // write to AdBizLog.
        val text = "[reward:$rewardPageCount-can:$canReadPageCount]$msg"
        val tag = "KMLogAd_" + "页数"
        if (BuildConfig.INIT_HA) {
            TLog.logi("AD", tag, text)
        } else {
            Log.i(tag, text)
        }
    }

    /**
     * A failed watch only shows a toast. item 1, or no tactic, grants minutes through AppHelpers.grantAdFreeMinutes, and
     * the amount is 0 when the tactic is null. Any other item claims the reward from the server
     * under VIDEOTEXT.
     */
    override fun onRewardChanged(amount: Int, isClicked: Boolean) {
        if (!isClicked) {
            ToastUtil.show("视频观看失败，未能领取奖励")
            return
        }
        val videoTextTac = AdStrategyManger.getInstance().videoTextTac
        if (videoTextTac == null || videoTextTac.item == 1) {
            //时间
            ToastUtil.show("观看视频成功，获得" + (AdStrategyManger.getInstance().videoTextTac?.amount
                ?: 0) + "分钟时长")
            AppHelpers.grantAdFreeMinutes((AdStrategyManger.getInstance().videoTextTac?.amount
                ?: 0))
        } else {
            val tactic = AdStrategyManger.getInstance().videoTextTac
            val targetId = if (tactic != null) tactic.id.toString() else ""
            RewardVideoMgr.claimRewardFromServer(
                targetId,
                "VIDEOTEXT",
                amount.toString(),
            ) { _, _ -> }
        }
    }

    override fun onPageAdChanged(state: Int, isPlay: Boolean) {

    }

    override fun onEvent(
        event: String?,
        adSlotCode: String?,
        errorCode: String?,
        properties: JSONObject?
    ) {
        if (event == null) {
            return
        }
        // An ad_track event keeps errorCode in the url field, while ad_log drops it, and any other
        // event is ignored. A null slot code becomes an empty event name.
        if (TextUtils.equals("ad_track", event)) {
            val bean = TrackBean(
                eventType = TrackEventType.AD_TRACK,
                eventName = adSlotCode ?: "",
                propertiesJson = properties,
                url = errorCode
            )
            TrackBean.logAds(bean)
        } else if (TextUtils.equals("ad_log", event)) {
            val bean = TrackBean(
                eventType = TrackEventType.AD_LOG,
                eventName = adSlotCode ?: "",
                propertiesJson = properties
            )
            TrackBean.logAds(bean)
        }

    }

    override fun onADClick() {
    }

    override fun onADExpose() {
    }

    override fun onADDismissed() {
    }

    override fun onAdStatusChanged(tip: String, loading: Boolean) {
        // Tips are shown only once loading has finished. Updates with loading set to true stay
        // silent.
        if (!loading) {
            ToastUtil.show(tip)
        }
    }
}
