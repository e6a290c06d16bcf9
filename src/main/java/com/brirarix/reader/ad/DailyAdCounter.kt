/*
 * Keeps per-key counters that reset each calendar day, stored in KvStore as strings and mirrored
 * in two in-memory maps. Reads check the map first, then the store, and a missing value is seeded
 * with zero. A stored value counts only if it splits on "_" into exactly two parts and the first
 * equals today's date from the default DateFormat; anything else reads as 0. incrementDailyCount
 * reads the current count and writes it back plus one.
 */
package com.brirarix.reader.ad

import android.text.TextUtils
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.xiaomi.push.AppHelpers
import java.text.DateFormat
import java.util.Date

object DailyAdCounter {
    /**
     * 当日计数 +1
     */
    fun incrementDailyCount(key: MMKVConstant) {
        val count = getDailyCount(key)
        putDailyCount(key, count + 1)
    }

    fun getPageAdShowCount(): Int {
        return getDailyCount(MMKVConstant.KEY_PAGE_AD_SHOW_COUNT)
    }

    /**
     * 存储格式为 "日期_次数"，日期不是今天时返回 0
     */
    fun getDailyCount(key: MMKVConstant): Int {
        // When both the map and the store miss, a zero is written and null flows on, so the result
        // is 0.
        val value = intCache[key.keyStr] ?: KvStore.getString(key, null) ?: run {
            putDailyCount(key, 0)
            null
        }

        return value?.let {
            if (!TextUtils.isEmpty(it)) {
                val split = it.split("_")
                // A value whose date part is not today reads as 0 even though the old count is
                // still stored, so the next increment writes 1.
                if (split.size == 2 && TextUtils.equals(
                        DateFormat.getDateInstance().format(Date()),
                        split[0]
                    )
                ) {
                    // A count part that fails to parse is logged and treated as 0.
                    try {
                        split[1].toInt()
                    } catch (e: Exception) {
                        RewardVideoAdHelper.logError(e)
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } ?: 0
    }

    /**
     * Same parsing as getDailyCount, but the count part is read as a Long.
     */
    fun getDailyLongCount(key: MMKVConstant): Long {
        val value = longCache[key.keyStr] ?: KvStore.getString(key, null) ?: run {
            putDailyLongCount(key, 0L)
            null
        }

        return value?.let {
            if (!TextUtils.isEmpty(it)) {
                val split = it.split("_")
                if (split.size == 2 && TextUtils.equals(
                        DateFormat.getDateInstance().format(Date()),
                        split[0]
                    )
                ) {
                    try {
                        split[1].toLong()
                    } catch (e: Exception) {
                        RewardVideoAdHelper.logError(e)
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } ?: 0L
    }

    fun putDailyCount(key: MMKVConstant, value: Int) {
        // The map is updated along with the store, so later reads in this process are served from
        // the map without reaching KvStore.
        intCache[key.keyStr] = AppHelpers.dailyCountText(value)
        KvStore.putString(key, AppHelpers.dailyCountText(value))
    }

    fun putDailyLongCount(key: MMKVConstant, value: Long) {
        longCache[key.keyStr] = AppHelpers.dailyLongCountText(value)
        KvStore.putString(key, AppHelpers.dailyLongCountText(value))
    }

    /**
     * Keyed by keyStr; Int and Long counts are held in separate maps.
     */
    private val intCache = LinkedHashMap<String, String>()

    private val longCache = LinkedHashMap<String, String>()
}
