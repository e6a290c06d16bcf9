/*
 * Configures and starts the ad SDK. init reads each network's app id from KvStore, using the id
 * already held in the field when the store is empty. It pushes those ids, device and user
 * identifiers, and build values into KMAdConfig, then decides which ad sources are switched off.
 * Every call repeats this configuration and logs a summary. Only the first call registers the two
 * EventObserver instances, calls KMAdSdk.init and may request fresh app ids. saveAppIds persists a
 * fetched id and reports whether it changed. AdLogger routes the SDK's own log calls.
 */
package com.brirarix.reader.ad

import account.UserSession
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brirarix.ad.sdk.ILogger
import com.brirarix.ad.sdk.KMAdConfig
import com.brirarix.ad.sdk.KMAdSdk
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ReaderDefaults
import com.brirarix.reader.broswer.log.ReadTimeManager
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import app.prefs.KvStore
import com.brirarix.reader.BuildConfig

internal object AdInitializer {

    /**
     * Becomes true right after KMAdSdk.init returns, not when AdInitListener reports success. A
     * failed SDK init therefore still blocks a second attempt through init.
     */
    var initialized = false
        private set

    /** Set when fetched app ids differ from the saved ones; the app then exits on going to the background. */
    var needKillApp = false
    /**
     * Each id field keeps the last value read. Because readAppId falls back to it, an id read once
     * survives a later empty store entry within the same process.
     */
    private var gdtAppId: String = ""
    private var csjAppId: String = ""
    private var ksAppId: String = ""
    private var bdAppId: String = ""
    private var hlAppId: String = ""
    private var flAppId: String = ""
    private var kyAppId: String = ""
    private var zyAppId: String = ""
    /**
     * Unlike the other ids, the Taku id and key start non-empty. They are therefore always passed
     * to KMAdConfig, even when the store holds nothing for them.
     */
    private var takuAppId: String = "YOUR_TAKU_APP_ID"
    private var takuAppKey: String = "YOUR_TAKU_APP_KEY"
    private var pending: Boolean = false
    /**
     * Measured with SystemClock.uptimeMillis, not wall-clock time, so it must only be compared
     * with that clock.
     */
    var lastFetchTime: Long = 0L

    /**
     * Returns the stored string, or defaultId when the stored value is null or empty. For example,
     * a stored "" with default "abc" yields "abc".
     */
    fun readAppId(key: MMKVConstant, defaultId: String): String {
        val value =
            KvStore.getString(key, "")
        return if (value.isNullOrEmpty()) defaultId else value
    }

    fun init(application: KMApplication, comeFrom: String) {
        // On the first call every field except the Taku pair is "", so a key missing from the
        // store leaves that id empty. The setter below is then skipped and a ":null" line is
        // logged instead.
        gdtAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_GDT,
            gdtAppId,
        )
        csjAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_CSJ,
            csjAppId,
        )
        ksAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_KS,
            ksAppId,
        )
        bdAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_BD,
            bdAppId,
        )
        hlAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_HL,
            hlAppId,
        )
        flAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_FL,
            flAppId,
        )
        kyAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_KY,
            kyAppId,
        )
        zyAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_ZY,
            zyAppId,
        )
        takuAppId = readAppId(
            MMKVConstant.KEY_ADS_APP_ID_TAKU,
            takuAppId,
        )
        takuAppKey = readAppId(
            MMKVConstant.KEY_ADS_APP_KEY_TAKU,
            takuAppKey,
        )
        if (!TextUtils.isEmpty("3")) {
            KMAdConfig.setApp_id("3")
        } else {
            logInit("APP_ID_KM:null")
        }
        if (!TextUtils.isEmpty("YOUR_WX_APP_ID")) {
            KMAdConfig.setAppIdWX("YOUR_WX_APP_ID")
        } else {
            logInit("APP_ID_WX:null")
        }
        // An empty id only produces a log line. KMAdConfig is not touched for that network by this
        // call.
        if (!TextUtils.isEmpty(gdtAppId)) {
            KMAdConfig.setAppIdGDT(gdtAppId)
        } else {
            logInit("APP_ID_GDT:null")
        }
        if (!TextUtils.isEmpty(csjAppId)) {
            KMAdConfig.setAppIdCSJ(csjAppId)
        } else {
            logInit("APP_ID_CSJ:null")
        }
        if (!TextUtils.isEmpty(ksAppId)) {
            KMAdConfig.setAppIdKS(ksAppId)
        } else {
            logInit("APP_ID_KS:null")
        }
        if (!TextUtils.isEmpty(bdAppId)) {
            KMAdConfig.setAppIdBD(bdAppId)
        } else {
            logInit("APP_ID_BD:null")
        }
        if (!TextUtils.isEmpty(hlAppId)) {
            KMAdConfig.setAppIdHL(hlAppId)
        } else {
            logInit("APP_ID_HL:null")
        }
        if (!TextUtils.isEmpty(flAppId)) {
            KMAdConfig.setAppIdFL(flAppId)
        } else {
            logInit("APP_ID_FL:null")
        }
        if (!TextUtils.isEmpty(kyAppId)) {
            KMAdConfig.setAppIdKY(kyAppId)
        } else {
            logInit("APP_ID_KY:null")
        }
        if (!TextUtils.isEmpty(zyAppId)) {
            KMAdConfig.setAppIdZY(zyAppId)
        } else {
            logInit("APP_ID_ZY:null")
        }
        if (!TextUtils.isEmpty(takuAppId)) {
            KMAdConfig.setAppIdTAKU(takuAppId)
        } else {
            logInit("APP_ID_TAKU:null")
        }
        if (!TextUtils.isEmpty(takuAppKey)) {
            KMAdConfig.setAppKeyTAKU(takuAppKey)
        } else {
            logInit("APP_KEY_TAKU:null")
        }
        val channelId = DeviceInfo.channel
        // A null udid is sent to KMAdConfig and the log as "".
        val udid = DeviceInfo.udid ?: ""
        val userId = UserSession.userId
        val imei = DeviceInfo.getDeviceId()
        val oaid = DeviceInfo.oaid
        val androidId = DeviceInfo.androidId
        // Logger and event tracker are set before KMAdSdk.init, so the SDK's logs and events from
        // startup onward go through AdLogger and AdBizLog.
        KMAdConfig.setLogger(AdLogger)
        KMAdConfig.setEventTracker(AdBizLog.tracker)
        KMAdConfig.setDebug(false)
        KMAdConfig.setAgree_privacy(true)
        // The ad server is reached on the API host the debug page sets, when one is set.
        KMAdConfig.setBase_url(KvStore.getString(MMKVConstant.KEY_API_HOST, ""))
        KMAdConfig.setApp_pkg("com.brirarix.bigger")
        KMAdConfig.setApp_ver("62")
        KMAdConfig.setApp_ver_name("1.0.6.2")
        KMAdConfig.setApi_ver(ReaderDefaults.defaultCount.toString())
        KMAdConfig.setChannel_id(channelId)
        KMAdConfig.setUdid(udid)
        KMAdConfig.setUser_id(userId)
        KMAdConfig.setImei(imei)
        KMAdConfig.setOa_id(oaid)
        KMAdConfig.setAndroid_id(androidId)
        // This is a snapshot at init time. EventObserver type 0 keeps it current afterward as
        // "read_time_update" events arrive.
        KMAdConfig.setDailyReadTime(ReadTimeManager.readTime.toLong())
        // Per-source switches are honoured only on a channel containing "default" with
        // KEY_TEST_IS_SETTING_SUPPORT true. There, each of the nine sources whose switch is false
        // or absent is disabled. With the settings flag on and no switches saved, all nine are
        // off. Any other channel, or the flag off, disables the eight codes in
        // disableAllAdSources, which leaves TAKU enabled.
        if (channelId.contains("default")) {
            if (KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SETTING_SUPPORT, false)) {
                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_CSJ, false)) {
                    KMAdConfig.setUnSupportAdSource("CSJ")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_GDT, false)) {
                    KMAdConfig.setUnSupportAdSource("GDT")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KS, false)) {
                    KMAdConfig.setUnSupportAdSource("KS")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_BD, false)) {
                    KMAdConfig.setUnSupportAdSource("BD")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_HL, false)) {
                    KMAdConfig.setUnSupportAdSource("HL")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_FL, false)) {
                    KMAdConfig.setUnSupportAdSource("FL")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_KY, false)) {
                    KMAdConfig.setUnSupportAdSource("KY")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_ZY, false)) {
                    KMAdConfig.setUnSupportAdSource("ZY")
                }

                if (!KvStore.getBoolean(MMKVConstant.KEY_TEST_IS_SUPPORT_TAKU, false)) {
                    KMAdConfig.setUnSupportAdSource("TAKU")
                }
            } else {
                disableAllAdSources()
            }
        } else {
            disableAllAdSources()
        }
        // The summary is built and logged on every call, including repeat calls, before the
        // initialized check.
        val builder =
            StringBuilder(comeFrom).append(":isInit:").append(initialized)
                .append(",channelId:").append(channelId)
                .append(",udid:").append(udid)
                .append(",userId:").append(userId)
                .append(",imei:").append(imei)
                .append(",oaid:").append(oaid)
                .append(",androidId:").append(androidId)
        logInit(builder.toString())
        // Repeat calls end here after refreshing KMAdConfig. Registering observeForever again
        // would add a second observer for each event and duplicate every update.
        if (initialized) {
            return
        }
        // Both observers are registered with observeForever and never removed, so they live for
        // the whole process.
        LiveEventBus.get<Any?>("read_time_update").observeForever(EventObserver(0))
        LiveEventBus.get<Any?>("account_changed").observeForever(EventObserver(1))
        KMAdSdk.init(
            application,
            AdInitListener(),
        )
        initialized = true
        val now = SystemClock.uptimeMillis()
        // The app-id fetch runs only on the first full init. While lastFetchTime is still 0, it
        // also needs more than 600,000 ms of device uptime. For example, at 400,000 ms of uptime
        // the fetch is skipped; at 700,000 ms it runs and lastFetchTime becomes 700,000.
        if (initialized && now - lastFetchTime > 600_000L) {
            lastFetchTime = now
            KMAdSdk.fetchAdsAppIds(com.alimm.tanx.core.ad.event.track.expose.AdSdkCallbacks(5))
        }
    }

    /**
     * Uses the same tag and the same TLog-or-Log routing as AdInitListener, plus the business
     * tracker.
     */
    fun logInit(msg: String) {
        val tag = "KMLogAd_${"初始化"}"
        if (BuildConfig.INIT_HA) TLog.logi("AD", tag, msg) else Log.i(tag, msg)
        AdBizLog.trackBizLog(tag, msg, null)
    }

    /**
     * A null or empty newId is ignored and returns false, so the stored id is kept. Otherwise
     * newId is stored, and the result is true only if it differs from oldId. Examples: old "a" and
     * new "a" stores and returns false; old null and new "b" stores and returns true.
     */
    fun saveAppIds(
        oldId: String?,
        newId: String?,
        key: MMKVConstant,
    ): Boolean {
        com.xiaomi.push.AppUtils.logInfo("KMLogAd", "Save AppIds : new=$newId | old=$oldId | key=$key")
        if (newId.isNullOrEmpty()) {
            return false
        }
        KvStore.putString(
            key,
            newId,
        )
        return oldId != newId
    }
    /**
     * Splits the comma list into eight source codes and marks each one unsupported in KMAdConfig.
     */
    fun disableAllAdSources() {
        if (TextUtils.isEmpty("GDT,CSJ,KS,BD,HL,FL,KY,ZY")) {
            return
        }

        "GDT,CSJ,KS,BD,HL,FL,KY,ZY".split(",").forEach { ade ->
            KMAdConfig.setUnSupportAdSource(ade)
        }
    }

    /**
     * Adapts the SDK's ILogger. With BuildConfig.INIT_HA it calls TLog under module "AD_SDK";
     * otherwise it calls android Log with a null message replaced by "". The two overloads that
     * take a Throwable call TLog's three-argument form, passing the SDK's tag first.
     */
    object AdLogger : ILogger {
        override fun d(
            tag: String?,
            msg: String?,
        ) {
            if (BuildConfig.INIT_HA) TLog.logd("AD_SDK", tag, msg) else Log.d(tag, msg ?: "")
        }

        override fun e(
            tag: String?,
            msg: String?,
        ) {
            if (BuildConfig.INIT_HA) TLog.loge("AD_SDK", tag, msg) else Log.e(tag, msg ?: "")
        }

        override fun i(
            tag: String?,
            msg: String?,
        ) {
            if (BuildConfig.INIT_HA) TLog.logi("AD_SDK", tag, msg) else Log.i(tag, msg ?: "")
        }

        override fun v(
            tag: String?,
            msg: String?,
        ) {
            if (BuildConfig.INIT_HA) TLog.logv("AD_SDK", tag, msg) else Log.v(tag, msg ?: "")
        }

        override fun w(
            tag: String?,
            msg: String?,
        ) {
            if (BuildConfig.INIT_HA) TLog.logw("AD_SDK", tag, msg) else Log.w(tag, msg ?: "")
        }

        override fun e(
            tag: String?,
            message: String?,
            tr: Throwable?,
        ) {
            if (BuildConfig.INIT_HA) TLog.loge(tag, message, tr) else Log.e(tag, message ?: "", tr)
        }

        override fun w(
            tag: String?,
            message: String?,
            tr: Throwable?,
        ) {
            if (BuildConfig.INIT_HA) TLog.logw(tag, message, tr) else Log.w(tag, message ?: "", tr)
        }
    }
}
