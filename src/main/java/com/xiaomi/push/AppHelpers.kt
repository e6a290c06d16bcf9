package com.xiaomi.push

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.prefs.KvStore
import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.pay.data.PayInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.DateFormat
import java.util.Date

/** The app's small helpers: dp sizes, night mode, the ad-free cache, day counters, logs. */
object AppHelpers {

    /** Cached ad-free expiry time in ms; -1 until read from [MMKVConstant.KEY_AD_FREE_EXPIRE_TIME]. */
    @JvmField
    var adFreeExpireTime = -1L

    /** dp to px, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = roundToInt(dpToPxFloat(dp.toFloat()))

    /** dp to px. */
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    /** True in night mode. */
    @JvmStatic
    fun isNightMode(resources: Resources): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The insets a fragment's insets listener hands on. */
    @JvmStatic
    fun fragmentInsetsResult(fragment: Fragment, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /** The insets an activity's insets listener hands on. */
    @JvmStatic
    fun activityInsetsResult(activity: Activity, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /** An error code and message as one detail text. */
    @JvmStatic
    fun errorDetail(code: Any?, message: String?): String = "$code|$message"

    /** Grants [minutes] of ad-free time after the current expiry (or now) and tells the observers. */
    @JvmStatic
    fun grantAdFreeMinutes(minutes: Int) {
        if (adFreeExpireTime == -1L) adFreeExpireTime = KvStore.getLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, 0L)
        val expiry = maxOf(adFreeExpireTime, System.currentTimeMillis()) + minutes * 60_000L
        adFreeExpireTime = expiry
        KvStore.putLong(MMKVConstant.KEY_AD_FREE_EXPIRE_TIME, expiry)
        LiveEventBus.get<Boolean>("ad_free_status_change").post(true)
    }

    /** A day counter as stored: "<today>_<count>". */
    @JvmStatic
    fun dailyCountText(count: Int): String = "${DateFormat.getDateInstance().format(Date())}_$count"

    @JvmStatic
    fun dailyLongCountText(count: Long): String = "${DateFormat.getDateInstance().format(Date())}_$count"

    @JvmStatic
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Reports that a payment of [payInfo] by [payType] starts. */
    @JvmStatic
    fun trackPayStart(payInfo: PayInfo?, payType: String?) {
        trackPay("pay_start", payInfo, payType, null)
    }

    /** Reports that a payment of [payInfo] by [payType] failed with [status] ("cancel", "send" or a code). */
    @JvmStatic
    fun trackPayFail(payInfo: PayInfo?, payType: String?, status: String?) {
        trackPay("pay_fail", payInfo, payType, status)
    }

    private fun trackPay(eventName: String, payInfo: PayInfo?, payType: String?, status: String?) {
        TrackBean.logCommon(
            TrackBean(
                eventName = eventName,
                properties = mapOf(
                    "pay_type" to payType,
                    "product_id" to payInfo?.productId,
                    "level_id" to payInfo?.levelId,
                    "price" to payInfo?.price,
                    "status" to status,
                )
            )
        )
    }
}
