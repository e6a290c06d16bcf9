package com.brirarix.reader.ad

import app.prefs.KvStore
import com.brirarix.ad.core.base.AdStrategyManger
import com.brirarix.ad.mediation.nat.MNativeAd
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.mmkv.MMKVConstant

/**
 * Decides from the server's mis-touch tactic (AdStrategyManger.misTouchTac) whether a reader ad
 * page opens with its mis-touch area, and counts the mis-touches that ended in a click.
 */
class MisTouchChecker {

    /**
     * True when the tactic lists the ad's source with its price in range, today's total and
     * per-source counts are below their limits, and the reading-time rule is met.
     */
    fun check(from: String, readTime: ReadTimeManager, ad: MNativeAd): Boolean {
        val tac = AdStrategyManger.getInstance().misTouchTac ?: return false
        if (DailyAdCounter.getDailyCount(MMKVConstant.KEY_AD_MIS_TOUCH_COUNT) >= tac.total) return false
        val source = tac.adSource?.firstOrNull { it.code == ad.adSourceCode } ?: return false
        if (ad.price < source.minEcpm || (source.maxEcpm > 0 && ad.price > source.maxEcpm)) return false
        val sourceKey = sourceKey(ad)
        if (sourceKey != null && DailyAdCounter.getDailyCount(sourceKey) >= source.count) return false
        val readMinutes = readTime.readTime / 60_000
        val sinceLast = (System.currentTimeMillis() -
            KvStore.getLong(MMKVConstant.KEY_AD_TRIGGER_TIME_MIS_TOUCH_AREA, 0L)) / 60_000
        return tac.readTime.isNullOrEmpty() || tac.readTime.any {
            readMinutes >= it.dailyReadTime && sinceLast >= it.interval
        }
    }

    companion object {
        /** Whether the page currently shown has its mis-touch area on. */
        var lastState: Boolean = false

        /** Marks the ad as mis-clicked and counts it for today. */
        fun report(readTime: ReadTimeManager, ad: MNativeAd) {
            ad.isMisClick = true
            DailyAdCounter.incrementDailyCount(MMKVConstant.KEY_AD_MIS_TOUCH_COUNT)
            sourceKey(ad)?.let { DailyAdCounter.incrementDailyCount(it) }
            KvStore.putLong(MMKVConstant.KEY_AD_TRIGGER_TIME_MIS_TOUCH_AREA, System.currentTimeMillis())
        }

        private fun sourceKey(ad: MNativeAd): MMKVConstant? = when (ad.adSource?.uppercase()) {
            "CSJ" -> MMKVConstant.KEY_AD_MIS_TOUCH_CSJ_COUNT
            "GDT" -> MMKVConstant.KEY_AD_MIS_TOUCH_GDT_COUNT
            "KS" -> MMKVConstant.KEY_AD_MIS_TOUCH_KS_COUNT
            "BD" -> MMKVConstant.KEY_AD_MIS_TOUCH_BD_COUNT
            else -> null
        }
    }
}
