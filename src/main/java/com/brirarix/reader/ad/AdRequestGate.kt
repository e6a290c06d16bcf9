/*
 * Decides whether a slot may request another ad, based on how many ads sit in the SDK cache pool.
 * Once the pool reaches the slot's maximum, the slot joins blockedSlots and requests stop. It
 * leaves the list only after the pool drains to the recovery count. Every decision is logged
 * through TLog or Log, depending on BuildConfig.INIT_HA, and is also sent to AdBizLog. The getters
 * read page strategy values from AdStrategyManger, and the free page count falls back to 5 when no
 * strategy exists.
 */
package com.brirarix.reader.ad

import android.util.Log
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.core.base.strategy.AdCacheTac
import com.brirarix.ad.core.base.strategy.PageV2
import com.brirarix.ad.sdk.KMAdSdk
import com.taobao.tao.log.TLog
import com.brirarix.reader.BuildConfig

object AdRequestGate {
    fun getDefaultFreePage(): Int = AdStrategyManger.getInstance().pageV2?.defaultFreePage ?: 5

    fun getInterADItem(): PageV2.InterADItem? = AdStrategyManger.getInstance().pageV2?.interADItem

    fun getRewardItem(): PageV2.RewardItem? = AdStrategyManger.getInstance().pageV2?.rewardItem

    /**
     * Example with a maximum of 3 and a recovery count of 1. A pool of 3 blocks the slot and
     * returns false. A later pool of 2 still returns false because 2 > 1. A pool of 1 unblocks the
     * slot and returns true.
     */
    fun canRequestAd(
        tag: String,
        adSlotCode: String
    ): Boolean {
        // 当前广告缓存池大小
        var poolAdSize = KMAdSdk.getPoolAdSize(adSlotCode)
        // 是否已经阻止
        var isBlocked = blockedSlots.contains(adSlotCode)
        val log = "是否已经阻止:${isBlocked},缓存池广告数:${poolAdSize}"
        if (isBlocked) {
            // 恢复请求条数
            val recoverReqCount = AdCacheTac.getCacheReqCount(adSlotCode)
            val log1 = log + ",恢复请求广告数:${recoverReqCount}"
            // A recovery count of 0 or less counts as misconfigured. The request is allowed, but
            // the slot stays in blockedSlots.
            if (recoverReqCount > 0) {
                if (poolAdSize > recoverReqCount) {
                    val msg = "[$adSlotCode]不请求，未到恢复请求条数，$log1"
                    val tag2 = "KMLogAd_$tag"
                    if (BuildConfig.INIT_HA) {
                        TLog.logi("AD", tag2, msg)
                    } else {
                        Log.i(tag2, msg)
                    }
                    AdBizLog.trackBizLog(tag2, msg, null)
                    return false
                } else {
                    val msg = "[$adSlotCode]请求，到达恢复请求条数，$log1"
                    val tag2 = "KMLogAd_$tag"
                    if (BuildConfig.INIT_HA) {
                        TLog.logi("AD", tag2, msg)
                    } else {
                        Log.i(tag2, msg)
                    }
                    AdBizLog.trackBizLog(tag2, msg, null)
                    blockedSlots.remove(adSlotCode)
                    return true
                }
            } else {
                val msg = "[$adSlotCode]请求，恢复请求条数异常，$log1"
                val tag2 = "KMLogAd_$tag"
                if (BuildConfig.INIT_HA) {
                    TLog.logi("AD", tag2, msg)
                } else {
                    Log.i(tag2, msg)
                }
                AdBizLog.trackBizLog(tag2, msg, null)
                return true
            }
        } else {
            // 最大缓存广告数
            val maxCacheSize = AdCacheTac.getCacheMaxCount(adSlotCode)
            val log1 = log + ",最大缓存池广告数:${maxCacheSize}"
            // A non-positive maximum counts as misconfigured, so the request is allowed without
            // blocking the slot.
            if (maxCacheSize > 0) {
                // Because this uses >=, a pool exactly at the maximum already blocks the slot.
                if (poolAdSize >= maxCacheSize) {
                    val msg = "[$adSlotCode]不请求，到达最大缓存数，$log1"
                    val tag2 = "KMLogAd_$tag"
                    if (BuildConfig.INIT_HA) {
                        TLog.logi("AD", tag2, msg)
                    } else {
                        Log.i(tag2, msg)
                    }
                    AdBizLog.trackBizLog(tag2, msg, null)
                    blockedSlots.add(adSlotCode)
                    return false
                } else {
                    val msg = "[$adSlotCode]请求，未到最大缓存数，$log1"
                    val tag2 = "KMLogAd_$tag"
                    if (BuildConfig.INIT_HA) {
                        TLog.logi("AD", tag2, msg)
                    } else {
                        Log.i(tag2, msg)
                    }
                    AdBizLog.trackBizLog(tag2, msg, null)
                    return true
                }
            } else {
                val msg = "[$adSlotCode]请求，最大缓存数异常，$log1"
                val tag2 = "KMLogAd_$tag"
                if (BuildConfig.INIT_HA) {
                    TLog.logi("AD", tag2, msg)
                } else {
                    Log.i(tag2, msg)
                }
                AdBizLog.trackBizLog(tag2, msg, null)
                return true
            }
        }
    }

    /**
     * Holds the slots that stay blocked until their pool drains. A code is added only when it is
     * absent, so canRequestAd keeps each code here at most once.
     */
    val blockedSlots = arrayListOf<String>()
}
