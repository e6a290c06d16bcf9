/*
 * Builds and sends analytics events: a TrackBean holds one event, and the companion methods turn
 * it into a log record and queue it. Each send launches a coroutine on AppScope with
 * SchedulerHolder.dispatcher, calls buildLog, may print the record as JSON when the channel
 * contains "default", and then hands it to the ad-event client or the user-event client. buildLog
 * combines the event's own fields with device, app, user, session and network data. It reads and
 * updates the shared NetworkUtils.networkTypeCache, so one call's result affects what later calls
 * report.
 */
package com.brirarix.reader.log.data

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.network2.NetworkUtils
import app.prefs.KvStore
import account.UserSession
import com.aliyun.sls.android.producer.Log
import com.brirarix.commons.tools.os.AppScope
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.KMApplication
import com.brirarix.reader.device.DeviceInfo
import com.brirarix.reader.device.IpManager
import com.brirarix.reader.device.RootUtil
import com.brirarix.reader.log.AliyunLogHelper
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.session.SessionManager
import com.xiaomi.push.AppUtils
import concurrent.scheduler.SchedulerHolder
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * eventId defaults to a new random UUID per instance. When both are set, propertiesJson takes
 * precedence over properties.
 */
data class TrackBean(
    val eventId: UUID = UUID.randomUUID(),
    val eventType: TrackEventType = TrackEventType.EVENT,
    val eventName: String,
    val propertiesJson: JSONObject? = null,
    val properties: Map<String, Any?>? = null,
    val url: String? = null,
    val isTrackUmeng: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun logAds(bean: TrackBean) {
            val printLog = false
            // Building the log runs inside the launched coroutine, so its system-service and store
            // reads happen on the dispatcher rather than on the caller's thread.
            AppScope.launch(SchedulerHolder.dispatcher) {
                val log = bean.buildLog()
                if (printLog && DeviceInfo.channel.contains("default")) {
                    val jsonStr = MoshiUtils.moshiBuild
                        .adapter(Map::class.java).toJson(log.content)
                    AppUtils.logInfo("Tracking_Ads", jsonStr ?: "")
                }

                // The safe call means a null adEventClient discards the log without an error.
                AliyunLogHelper.adEventClient?.addLog(log)
            }
        }

        @JvmStatic
        fun logCommon(bean: TrackBean) {
            val printLog = true
            AppScope.launch(SchedulerHolder.dispatcher) {
                val log = bean.buildLog()
                // Printing needs both the flag and a channel containing "default"; a null JSON
                // result is printed as an empty string.
                if (printLog && DeviceInfo.channel.contains("default")) {
                    val jsonStr = MoshiUtils.moshiBuild
                        .adapter(Map::class.java).toJson(log.content)
                    AppUtils.logInfo("Tracking_Event", jsonStr ?: "")
                }

                // Common events go to userEventClient, which is separate from the ad-event client.
                AliyunLogHelper.userEventClient?.addLog(log)
            }
        }
    }

    fun buildLog(): Log {
        val log = Log()
        log.putContent("event_id", eventId.toString())
        log.putContent("event_name", eventName)
        log.putContent("event_type", eventType.type)
        // properties is converted only when propertiesJson is null; when both are null the record
        // has no "properties" key.
        if (propertiesJson != null) {
            log.putContent("properties", propertiesJson)
        } else properties?.let { properties ->
            JSONObject().apply {
                for (key in properties.keys) {
                    // Nested maps become JSONObject and lists become JSONArray, so mapOf("tags" to
                    // listOf(1, 2)) yields {"tags":[1,2]}. In org.json, putting a null value
                    // removes the key, so null entries are left out.
                    when (val value = properties[key]) {
                        is Map<*, *> -> put(key, JSONObject(value))
                        is List<*> -> put(key, JSONArray(value))
                        else -> put(key, properties[key])
                    }
                }
            }.also {
                log.putContent("properties", it)
            }
        }
        // The "url" key is written only when url is non-null.
        url?.let { log.putContent("url", it) }
        log.putContent("os_version", Build.VERSION.SDK_INT)
        log.putContent("os", "android")
        // The app code, package name and version fields are fixed literals, not values read from
        // the installed package.
        log.putContent("app_code", "com.example.novel")
        log.putContent("pkg_name", "com.example.novel")
        log.putContent("version", "1.0.6.2")
        log.putContent("version_code", 62)
        log.putContent("user_id", UserSession.userId)
        log.putContent("brand", Build.BRAND)
        log.putContent("model", Build.MODEL)
        log.putContent("imei", DeviceInfo.getDeviceId())
        log.putContent("oaid", DeviceInfo.oaid)
        log.putContent("android_id", DeviceInfo.androidId)
        log.putContent("udid", DeviceInfo.udid ?: "")
        log.putContent("uuid", DeviceInfo.getUuid())
        // The "ip" key is written only if IpManager.ip is non-empty at this point, after any
        // requestIp call; otherwise the event has no ip field.
        if (IpManager.ip.isNullOrEmpty()) {
            IpManager.requestIp()
        }
        if (!IpManager.ip.isNullOrEmpty()) {
            if (IpManager.ip.isNullOrEmpty()) {
                IpManager.requestIp()
            }
            log.putContent("ip", IpManager.ip)
        }
        log.putContent("user_agent", DeviceInfo.getUserAgent())
        // The timestamp is taken when the log is built on the dispatcher, not when logAds or
        // logCommon was called.
        log.putContent("event_time", System.currentTimeMillis())
        log.putContent("has_network", NetworkUtils.hasNetworkAccess(KMApplication.getInstance()))

        // Resolve the network type: cached value first, then Wi-Fi, then the mobile network type
        val application = KMApplication.getInstance()
        // A cached value other than "NULL" wins, so a cache of "WIFI" is reported without querying
        // the system. A missing permission or no active network resets the cache and reports
        // "NULL". Otherwise Wi-Fi gives "WIFI" and anything else uses getNetworkTypeName.
        var networkType = "NULL"
        try {
            if (!TextUtils.isEmpty(NetworkUtils.networkTypeCache) && NetworkUtils.networkTypeCache != "NULL") {
                networkType = NetworkUtils.networkTypeCache!!
            } else if (ContextCompat.checkSelfPermission(
                    application, "android.permission.ACCESS_NETWORK_STATE"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                NetworkUtils.networkTypeCache = "NULL"
            } else {
                val manager = application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // If manager is null, the active-network check is skipped and control reaches the
                // telephony branch with a null manager.
                if (manager != null && !NetworkUtils.hasActiveNetwork(manager)) {
                    NetworkUtils.networkTypeCache = "NULL"
                } else {
                    val activeNetwork = manager?.activeNetwork
                    val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
                    if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                        NetworkUtils.networkTypeCache = "WIFI"
                        networkType = "WIFI"
                    } else {
                        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        networkType = NetworkUtils.getNetworkTypeName(application, telephonyManager, manager)
                        NetworkUtils.networkTypeCache = networkType
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including a failed TelephonyManager cast, resets the cache to "NULL".
            // The reported type keeps whatever value was assigned before the throw.
            NetworkUtils.networkTypeCache = "NULL"
        }
        log.putContent("network_type", networkType)

        log.putContent("channel", DeviceInfo.channel)
        // Missing first-install values fall back to "" for strings and 0 for the version code.
        log.putContent(
            "first_channel", KvStore.getString(
                MMKVConstant.KEY_FIRST_INSTALL_CHANNEL, ""
            )
        )
        log.putContent("first_version", KvStore.getString(
            MMKVConstant.KEY_FIRST_VERSION_NAME, ""))
        log.putContent("first_version_code", KvStore.getInt(
            MMKVConstant.KEY_FIRST_VERSION_CODE, 0))
        // The record's age is uptime minus appStartTime, so a start of 10000 and a current uptime
        // of 250000 report 240000 ms. uptimeMillis does not advance during deep sleep.
        log.putContent("app_live_time",
            SystemClock.uptimeMillis() - KMApplication.appStartTime)
        log.putContent("session_id", SessionManager.sessionId)
        // is_risk_user is always written as false.
        log.putContent("is_risk_user", false)
        log.putContent("is_root", RootUtil.isRooted)
        return log
    }
}
