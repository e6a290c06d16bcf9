/*
 * Answers two connectivity questions: whether a usable network is active, and which mobile
 * generation the data connection uses. hasNetworkAccess checks ACCESS_NETWORK_STATE and then
 * defers to hasActiveNetwork, returning false on a missing permission or any exception.
 * getNetworkTypeName reads the telephony network type, falls back to the active network's subtype
 * when that is unknown, and maps the result to a generation label.
 */
package app.network2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.brirarix.reader.KMApplication

object NetworkUtils {


    @JvmField
    var networkTypeCache: String? = null


    /**
     * 检测当前是否有可用网络
     * @param connectivityManager ConnectivityManager实例
     * @return 是否有可用网络
     */
    @JvmStatic
    fun hasActiveNetwork(connectivityManager: ConnectivityManager): Boolean {
        // With no active network it returns false before looking at capabilities; null
        // capabilities also give false.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return capabilities?.run {
            // Any listed transport is enough on its own, so a connected but unvalidated network
            // counts; VALIDATED alone also counts.
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    hasTransport(7) ||
                    hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) // 验证真实联网能力
        } ?: false
    }

    /**
     * 检测网络连接状态
     * @param application KMApplication实例
     * @return true表示有网络，false表示无网络
     */
    @JvmStatic
    @SuppressLint("WrongConstant")
    fun hasNetworkAccess(application: KMApplication): Boolean {
        // 检查所需权限
        val requiredPermission = Manifest.permission.ACCESS_NETWORK_STATE
        if (ContextCompat.checkSelfPermission(application, requiredPermission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return false // 权限未授予时返回 false
        }
        return try {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            hasActiveNetwork(connectivityManager)
        } catch (e: Exception) {
            e.printStackTrace()
            false // 捕获异常时保守返回 false
        }
    }

    /**
     * 获取当前移动网络类型
     * @return 2G/3G/4G/5G，未知时返回 NULL
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getNetworkTypeName(
        application: KMApplication,
        telephonyManager: TelephonyManager,
        connectivityManager: ConnectivityManager?
    ): String {
        // Below API R it reads networkType without a permission check. From R on, it reads
        // dataNetworkType only with READ_PHONE_STATE or carrier privileges, and otherwise treats
        // the type as unknown so the fallback below runs.
        var networkType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            telephonyManager.networkType
        } else if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED && !telephonyManager.hasCarrierPrivileges()
        ) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        } else {
            telephonyManager.dataNetworkType
        }
        // 类型未知时回退到当前活动网络的子类型
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN && connectivityManager != null) {
            // Any exception from the fallback is swallowed, and the type then stays unknown.
            try {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    networkType = activeNetworkInfo.subtype
                }
            } catch (_: Exception) {
            }
        }
        // TelephonyManager.NETWORK_TYPE_* 取值
        return when (networkType) {
            // Examples: EDGE gives 2G and HSPAP gives 3G. Any unmatched value, unknown included,
            // gives the literal string NULL, not a null reference.
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
            // IWLAN and the raw value 19 are counted as 4G along with LTE.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "NULL"
        }
    }

}
