/*
 * Gathers device identifiers and the user agent, keeping them in singleton state backed by KvStore
 * and handing the chosen udid to KMAdConfig. The channel is read once, when the object is first
 * used, from channel JSON inside the installed APK; it falls back to "default". initDeviceIds
 * reads the Android ID and IMEI only when the stored privacy consent version is 1, and the IMEI
 * also needs the phone-state permission. It then calls updateUdid, which picks oaid, imei,
 * androidId or a persisted random UUID. getDeviceId and getUserAgent derive their values lazily
 * from the same state and store.
 */
package com.brirarix.reader.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import com.brirarix.ad.sdk.KMAdConfig
import com.brirarix.reader.KMApplication
import com.brirarix.reader.ad.AdBizLog
import com.brirarix.reader.mmkv.MMKVConstant
import com.taobao.tao.log.TLog
import com.xiaomi.push.AppUtils
import app.prefs.KvStore
import apkchannel.ApkChannelReader
import apkchannel.ChannelInfo
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import com.brirarix.reader.BuildConfig

/**
 * 获取设备imei、androidId和userAgent
 */
object DeviceInfo {

    var imei: String? = null
    /**
     * The getter reloads the stored OAID whenever the field is null or empty, and returns ""
     * rather than null, so updateUdid can read its length without a null check.
     */
    var oaid: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                field = KvStore.getString(MMKVConstant.KEY_USER_OAID, "")
            }
            return field ?: ""
        }
    var udid: String? = null

    //当前版本的频道号
    val channel: String

    /**
     * The getter maps a null field to "", so callers only ever see a string, possibly empty.
     */
    var androidId: String? = null
        get() {
            val cipher = if (field.isNullOrEmpty()) ""
            else field
            return cipher
        }

    /**
     * In-memory cache filled by getUserAgent; it stays null or empty until that method finds a
     * value.
     */
    private var userAgent: String? = null

    /**
     * Runs once, on first access to the object, so KMApplication.getInstance() must already be
     * usable. If sourceDir cannot be read, chan is null and channel becomes "default".
     */
    init {
        @Suppress("INACCESSIBLE_TYPE")
        val chan: ChannelInfo? = run {
            var sourceDir: String? =
                try {
                    KMApplication.getInstance().applicationInfo?.sourceDir
                } catch (ignored: Throwable) {
                    null
                }
            if (!TextUtils.isEmpty(sourceDir)) {
                val file = sourceDir?.let { File(it) }
                var map: HashMap<String, String>? = null
                try {
                    // Every key of the channel JSON is copied into the map as a string. A
                    // JSONException discards the whole map, which again leads to "default".
                    val json = ApkChannelReader.readChannelJson(file)
                    json?.let {
                        val jsonObject = JSONObject(it)
                        val iterator: Iterator<*> = jsonObject.keys()
                        map = HashMap()
                        while (iterator.hasNext()) {
                            val key = iterator.next().toString()
                            map!![key] = jsonObject.getString(key)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    map = null
                }

                // The "channel" entry is split off and the other entries are kept as extras. For
                // example, {"channel":"x","a":"1"} becomes ChannelInfo("x", {a=1}).
                map?.let {
                    val channel = it["channel"]
                    it.remove("channel")
                    ChannelInfo(channel, it)
                }
            } else null
        }
        val c = chan?.channel
        channel = if (c.isNullOrEmpty()) "default" else c

    }

    /*
        优先级imei->androidid->userAndroidID(uuid)
     */
    @JvmStatic
    fun getDeviceId(): String {
        // Priority order: imei, then androidId, then a UUID. For example, an empty imei and an
        // androidId of "abc" give "abc". The UUID path is taken only with privacy consent; without
        // consent the fixed fallback string is returned.
        return when {
            !imei.isNullOrEmpty() -> imei!!
            !androidId.isNullOrEmpty() -> androidId!!
            else -> {

                if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
                    try {
                        var uuid: String = getUuid()

                        return try {
                            // A UUID made by getUuid holds only hex digits and hyphens, which
                            // URLEncoder leaves unchanged, so the stored UUID usually comes back
                            // as is.
                            uuid = URLEncoder.encode(uuid, "utf-8")
                            uuid

                        } catch (e: UnsupportedEncodingException) {
                            uuid
                        } catch (e: NullPointerException) {
                            uuid
                        }
                    } catch (e: Exception) {
                        // Any failure while getting the UUID also yields the fixed fallback
                        // string.
                        return "ffffffffffffffffffffffff"
                    }
                } else "ffffffffffffffffffffffff"

            }

        }
    }

    /**
     * Lookup order: the memory cache, the stored value, the WebView default agent, then the
     * http.agent system property. The first non-empty result is persisted, so later launches skip
     * WebView.
     */
    fun getUserAgent(): String {
        if (userAgent.isNullOrEmpty()) {
            userAgent = KvStore.getString(MMKVConstant.KEY_USER_AGENT, "")
            //为空时需要二次获取
            if (userAgent.isNullOrEmpty()) {
                try {
                    // Exceptions are swallowed, so the method falls through to the system
                    // property.
                    userAgent = WebSettings.getDefaultUserAgent(KMApplication.getInstance())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (userAgent.isNullOrEmpty()) {
                userAgent = System.getProperty("http.agent")
            }

            if (!userAgent.isNullOrEmpty()) {
                KvStore.putString(MMKVConstant.KEY_USER_AGENT, userAgent)
            }
        }
        return userAgent ?: ""
    }


    /**
     * The work is wrapped in run so that the consent and permission checks can leave with
     * return@run and still reach the trimming and updateUdid below. A null telephony service uses
     * a plain return instead, which exits the whole method and skips updateUdid.
     */
    fun initDeviceIds(context: Context) {
        run {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    ?: return

                if (KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1) {
                    // If the lookup throws, androidId is set to "".
                    androidId = try {
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (ignored: Exception) {
                        ""
                    }
                }

                val isOpen = KvStore.getInt(MMKVConstant.KEY_PRIVACY_CONFIRM_VERSION, 0) == 1
                if (!isOpen) {
                    val message = "获取imei失败，未同意隐私协议"
                    if (BuildConfig.INIT_HA) {
                        TLog.logw("Device", message, null as Throwable?)
                    } else {
                        Log.w("Device", message, null)
                    }

                    return@run
                }

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    val message = "获取imei失败，未授予权限"
                    if (BuildConfig.INIT_HA) {
                        TLog.logw("Device", message, null as Throwable?)
                    } else {
                        Log.w("Device", message, null)
                    }

                    return@run
                }
                try {
                    // Tries the default slot first, then slot 1 if the result is empty. Errors are
                    // ignored, so imei keeps any earlier value.
                    imei = telephonyManager.deviceId
                } catch (ignored: Throwable) {
                }

                try {
                    if (TextUtils.isEmpty(imei)) {
                        imei = telephonyManager.getDeviceId(1)
                    }
                } catch (ignored: Throwable) {
                }
            } catch (ex: Exception) {

            }
        }

        // Removes surrounding whitespace; a null imei stays null.
        imei = imei?.trim()

        updateUdid(false)
        AppUtils.logInfo("Device", "获取到的IMEI为 ：$imei")

        AppUtils.logInfo("Device", "获取到的Channel为 ：$channel")

    }

    /**
     * 获取udId的优先级
     * oaid>imei>androidId>uuid
     * force为true强制刷新udId
     */
    fun updateUdid(force: Boolean) {

        // The stored udid is reused unless force is true or nothing is stored yet. For example,
        // oaid "" and imei "123" give udid "123", which is then persisted.
        udid = KvStore.getString(MMKVConstant.KEY_UDID, "")

        if (force || udid.isNullOrEmpty()) {

            udid = when {
                oaid?.length!! > 0 -> oaid
                !imei.isNullOrEmpty() -> imei
                !androidId.isNullOrEmpty() -> androidId
                else -> {
                    //保底策略,用UUID代替udId
                    getUuid()
                }
            }
            KvStore.putString(MMKVConstant.KEY_UDID, udid)
        }
        (udid ?: "").also { udid ->
            val msg = "updateUdId:udId:${udid}"
            val tag = "KMLogAd_初始化"
            if (BuildConfig.INIT_HA) {
                TLog.logi("AD", tag, msg)
            } else {
                Log.i(tag, msg)
            }

            AdBizLog.trackBizLog(tag, msg, null)
            KMAdConfig.setUdid(udid)
        }
    }

    /**
     * Generates the UUID once and persists it, so repeated calls return the same value for as long
     * as the store keeps it.
     */
    fun getUuid(): String {
        var uuid = KvStore.getString(MMKVConstant.KEY_UUID, "")
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            KvStore.putString(MMKVConstant.KEY_UUID, uuid)
        }
        return uuid
    }

}
