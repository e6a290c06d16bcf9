/*
 * Writes ad log lines to TLog or Logcat, optionally mirrored to AdBizLog, and holds two helpers
 * driven by the ad strategy. reportCount stores a page count in
 * RewardVideoAdHelper.rewardPageCount, and adjustReqType maps a slot index through the configured
 * request order.
 */
package com.brirarix.reader.ad

import android.text.TextUtils
import android.util.Log
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.reader.ReaderDefaults
import com.taobao.tao.log.TLog

class AdDebugLogger {
    var instanceId: Int = -1

    fun logAndTrack(msg: String) {
        logMessage(defaultEnabled = true, msg)
    }

    fun logMessage(defaultEnabled: Boolean, msg: String) {
        // Example: instanceId 7 and msg "load" give "[7]load"; the default id gives "[-1]load".
        val finalMsg = "[${instanceId}]$msg"
        val tag = "KMLogAd_插页"
        if (ReaderDefaults.defaultEnabled) {
            TLog.logi("AD", tag, finalMsg)
        } else {
            Log.i(tag, finalMsg)
        }
        // The parameter, not ReaderDefaults.defaultEnabled, decides whether the line is also
        // tracked; logAndTrack always passes true.
        if (defaultEnabled) {
            AdBizLog.trackBizLog(tag, finalMsg, null)
        }
    }

    companion object {
        var requestFlag = 0
        var maxRetry = 3

        fun reportCount(reqType: Int) {
            when (reqType) {
                1 -> {
                    val pagesTac = AdStrategyManger.getInstance().pagesTac
                    // Type 1 falls back to 5 when there is no pagesTac. Types 2 and 3 use the
                    // interstitial success count, type 4 uses the reward failure count, and any
                    // other type uses the default free page count.
                    val interval = pagesTac?.interval ?: 5
                    RewardVideoAdHelper.rewardPageCount = interval
                }

                2, 3 -> {
                    val interADItem = AdRequestGate.getInterADItem()
                    val succCnt =
                        interADItem?.succCnt ?: AdRequestGate.getDefaultFreePage()
                    RewardVideoAdHelper.rewardPageCount = succCnt
                }

                4 -> {
                    val rewardItem = AdRequestGate.getRewardItem()
                    val failCnt =
                        rewardItem?.failCnt ?: AdRequestGate.getDefaultFreePage()
                    RewardVideoAdHelper.rewardPageCount = failCnt
                }

                else -> {
                    RewardVideoAdHelper.rewardPageCount = AdRequestGate.getDefaultFreePage()
                }
            }
        }

        fun adjustReqType(reqType: Int, index: Int): Int {
            var finalReqType = reqType
            AdRequestGate.blockedSlots
            val pageV2 = AdStrategyManger.getInstance().pageV2
            val reqOrder = pageV2?.reqOrder
            // Example: reqOrder ["REQ_ORDER_INTER", "X"] maps index 0 to 2 and index 1 to 3; index
            // 2, or an empty order, returns reqType unchanged.
            if (!reqOrder.isNullOrEmpty() && index in reqOrder.indices) {
                val item = reqOrder[index]
                finalReqType =
                    if (TextUtils.equals(
                            item,
                            "REQ_ORDER_INTER"
                        )
                    ) 2 else 3
            }
            return finalReqType
        }
    }
}
