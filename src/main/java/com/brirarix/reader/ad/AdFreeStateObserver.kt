/*
 * Watches a value for ReaderBottomAdManager and asks it to show the default banner while a stored
 * expiry time is still in the future. With source 0 the value must be a String and the VIP expiry
 * is checked. With any other source the value must be a Boolean and the ad-free expiry is checked.
 * Each expiry is cached in memory and loaded from KvStore only the first time.
 */
package com.brirarix.reader.ad

import androidx.lifecycle.Observer
import com.brirarix.reader.mmkv.MMKVConstant
import com.xiaomi.push.AppHelpers
import app.prefs.KvStore
import vip.VipExpireCache

class AdFreeStateObserver(
    private val owner: ReaderBottomAdManager,
    private val source: Int
) : Observer<Any> {

    override fun onChanged(state: Any) {
        when (source) {
            0 -> {
                // The cast only asserts the type, and any value that is not a String throws
                // ClassCastException.
                state as String
                val t = System.currentTimeMillis()
                // Expire time is read lazily from storage on first use
                if (VipExpireCache.vipExpireTime == -1L) {
                    VipExpireCache.vipExpireTime =
                        KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L)
                }
                // Example: with an expiry of 1000 and a current time of 999 the banner is shown.
                // With an expiry of 0, meaning nothing was stored, it is never shown.
                if (t < VipExpireCache.vipExpireTime) {
                    owner.showDefaultBanner()
                }
            }

            else -> {
                val adFree = state as Boolean
                owner.logAd("变化")
                val t = System.currentTimeMillis()
                // -1 means the cached expiry has not been loaded yet. It is read once from KvStore
                // with a default of 0, which keeps the check below false.
                if (AppHelpers.adFreeExpireTime == -1L) {
                    AppHelpers.adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
                }
                if (t < AppHelpers.adFreeExpireTime) {
                    owner.showDefaultBanner()
                }
            }
        }
    }
}
