/*
 * Reports the device's connection kind and a network label through a lazily created singleton.
 * getNetworkType and getNetworkName both ask NetworkType.getNetworkTypeCode, which checks internet
 * capability first and then the active NetworkInfo. The static appContext must be set before any
 * query. Otherwise every lookup gives NET_TYPE_UNKNOWN or an empty operator name. Each answer is
 * also stored in an instance field, so a failed or unmatched lookup returns the previous value.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ad.AdWrapperFactory;
import config.SdkConfig;

public final class NetworkMonitor extends AdWrapperFactory {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    public volatile static NetworkMonitor instance;
    /**
     * Starts empty and keeps its last value when a lookup matches no case.
     */
    public String networkName = "";
    /**
     * Starts at 0, so a call that throws before any assignment reports Wi-Fi.
     */
    public int networkType = 0;
    /**
     * Shared by every NetworkType helper. While it is null, hasInternetAccess returns false and
     * getSimOperatorName returns "".
     */
    public static Context appContext;

    public NetworkMonitor() {
        super(6);
    }

    public static NetworkMonitor getInstance() {
        // The first null check skips the lock on later calls. The second one, inside the lock,
        // stops two threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    // -1: no network, 0: Wi-Fi, 1: mobile
    public int getNetworkType() {
        try {
            int type = NetworkType.getNetworkTypeCode();
            // Each of the seven NetworkType codes has a case. For example, code 4 (4G) becomes 1,
            // and code 0 (NONE) becomes -1.
            switch (type) {
                case NetworkType.NET_TYPE_2G:
                case NetworkType.NET_TYPE_3G:
                case NetworkType.NET_TYPE_4G:
                case NetworkType.NET_TYPE_5G:
                    networkType = 1;
                    break;
                case NetworkType.NET_TYPE_UNKNOWN:
                case NetworkType.NET_TYPE_NONE:
                    networkType = -1;
                    break;
                case NetworkType.NET_TYPE_WIFI:
                    networkType = 0;
                    break;
            }
        } catch (Exception | Error ignored) {
        }
        return networkType;
    }

    public String getNetworkName() {
        try {
            int type = NetworkType.getNetworkTypeCode();
            // Only the mobile and Wi-Fi codes are handled. NONE and UNKNOWN leave networkName as
            // it was, so the previous label is returned after the connection drops.
            switch (type) {
                case NetworkType.NET_TYPE_2G:
                case NetworkType.NET_TYPE_3G:
                case NetworkType.NET_TYPE_4G:
                case NetworkType.NET_TYPE_5G:
                    boolean configEnabled = SdkConfig.enabled;
                    // On mobile the label is the SIM operator name, which may be the raw operator
                    // code or "".
                    networkName = NetworkType.getSimOperatorName();
                    break;
                case NetworkType.NET_TYPE_WIFI:
                    networkName = "WIFI";
                    break;
            }
        } catch (Exception | Error ignored) {
        }
        return networkName;
    }

    public static final class NetworkType {
        public static final int NET_TYPE_WIFI = 1;
        public static final int NET_TYPE_UNKNOWN = -1;
        public static final int NET_TYPE_NONE = 0;
        public static final int NET_TYPE_2G = 2;
        public static final int NET_TYPE_3G = 3;
        public static final int NET_TYPE_4G = 4;
        public static final int NET_TYPE_5G = 5;

        /**
         * Returns NET_TYPE_UNKNOWN when no internet capability is reported or anything throws.
         * Otherwise Wi-Fi gives 1, a mobile network gives a generation from its subtype, and any
         * other transport gives NET_TYPE_NONE.
         */
        public static int getNetworkTypeCode() {
            try {
                if (!hasInternetAccess()) {
                    return NET_TYPE_UNKNOWN;
                }
                NetworkInfo networkInfo = null;
                try {
                    if (appContext != null) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                    }
                } catch (Exception | Error ignored) {
                }
                // If no active NetworkInfo was found, this dereference throws, and the outer catch
                // returns NET_TYPE_UNKNOWN.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NET_TYPE_WIFI;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return NET_TYPE_2G;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return NET_TYPE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        // IWLAN subtypes are counted as 4G here.
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return NET_TYPE_4G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return NET_TYPE_5G;
                        default:
                            // Subtypes not listed above are matched by name. A name of "WCDMA"
                            // gives 3G, while any other name gives NONE, which getNetworkType
                            // reports as -1.
                            String subTypeName = networkInfo.getSubtypeName();
                            if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA")
                                    || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                return NET_TYPE_3G;
                            } else {
                                return NET_TYPE_NONE;
                            }
                    }
                }
                return NET_TYPE_NONE;
            } catch (Exception | Error ignored) {
            }
            return NET_TYPE_UNKNOWN;
        }

        /**
         * Checks the active network's capabilities for NET_CAPABILITY_INTERNET. A missing context,
         * manager or capabilities object gives false.
         */
        public static boolean hasInternetAccess() {
            try {
                if (appContext != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                        if (networkCapabilities != null) {
                            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                        }
                    }
                }
                return false;
            } catch (Exception | Error ignored) {
            }
            // Access is assumed when the check itself fails.
            return true;
        }

        /**
         * getSimOperator returns the SIM's MCC+MNC digits. Codes listed below become one of three
         * display names, and any other non-empty code is returned unchanged.
         */
        public static String getSimOperatorName() {
            try {
                if (appContext == null) return "";
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    return "";
                }
                String operator = telephonyManager.getSimOperator();
                if (TextUtils.isEmpty(operator)) {
                    return "";
                }
                // Unmatched codes fall through the switch and keep their original digits.
                switch (operator) {
                    case "46000":
                    case "46002":
                    case "46007":
                    case "46020":
                        operator = "中国移动";
                        break;
                    case "46001":
                    case "46006":
                    case "46009":
                        operator = "中国联通";
                        break;
                    case "46003":
                    case "46005":
                    case "46011":
                        operator = "中国电信";
                        break;
                }
                return operator;
            } catch (Exception | Error e) {
            }
            return "";
        }
    }

}
