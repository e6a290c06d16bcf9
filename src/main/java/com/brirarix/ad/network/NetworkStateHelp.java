/*
 * Caches a coarse network label (wifi, 2g to 5g, mobile, none or unknown) in static state and
 * invalidates it on connectivity broadcasts. registerReceiver installs one receiver for
 * CONNECTIVITY_ACTION. Each broadcast sets networkDirty and notifies the non-null entries of the
 * shared listeners list. getNetworkType2 recomputes only when the label is empty or dirty, then
 * clears the flag, so calls between broadcasts return the cached string.
 */
package com.brirarix.ad.network;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import util.AdUtils;

import com.brirarix.ad.sdk.KMAdSdk;

import java.util.ArrayList;

import evdador.NetChangeListener;

public class NetworkStateHelp extends BroadcastReceiver {

    /**
     * Non-null only while registered; the register and unregister methods use it as the
     * registration flag.
     */
    public static NetworkStateHelp instance;
    /**
     * Last computed label; null until the first computation with a context.
     */
    public static String networkType;
    /**
     * Set by onReceive so that the next getNetworkType2 call recomputes.
     */
    public static boolean networkDirty;

    /**
     * Public and final: the list reference never changes, but any code with access may edit its
     * contents.
     */
    public static final ArrayList<NetChangeListener> listeners = new ArrayList<>();

    @SuppressLint("MissingPermission")
    public static String getNetworkType2() {
        // Example: the first call finds networkType null and computes "wifi"; later calls with
        // networkDirty false return "wifi" without querying system services.
        if (TextUtils.isEmpty(networkType) || networkDirty) {
            Context context = KMAdSdk.getContext();
            // Without a context nothing is cached and networkDirty is left unchanged, so the next
            // call tries again.
            if (KMAdSdk.getContext() == null) {
                return "unknown";
            }
            int state = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
            // Without ACCESS_NETWORK_STATE the label becomes unknown and is cached like any other
            // result.
            if (state == PackageManager.PERMISSION_GRANTED) {
                ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                @SuppressWarnings("ConstantConditions")
                NetworkInfo activeNetInfo = connectivityMgr.getActiveNetworkInfo();
                // A null active network, or one that is not connected, gives none.
                if (activeNetInfo != null && activeNetInfo.isConnected()) {
                    int activeNetType = activeNetInfo.getType();
                    if (activeNetType == ConnectivityManager.TYPE_WIFI) {
                        networkType = "wifi";
                    } else if (activeNetType == ConnectivityManager.TYPE_MOBILE) {
                        // The generation lookup also needs READ_PHONE_STATE; without it a cellular
                        // link is only labelled mobile.
                        int state2 = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE);
                        if (state2 == PackageManager.PERMISSION_GRANTED) {
                            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            @SuppressLint("MissingPermission")
                            int networkTypeInt = telephonyMgr.getNetworkType();
                            // Maps telephony generation constants to labels; any value not listed
                            // falls through to mobile.
                            switch (networkTypeInt) {
                                case TelephonyManager.NETWORK_TYPE_GPRS://1
                                case TelephonyManager.NETWORK_TYPE_EDGE://2
                                case TelephonyManager.NETWORK_TYPE_1xRTT://7
                                case TelephonyManager.NETWORK_TYPE_IDEN://11
                                    networkType = "2g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS://3
                                case TelephonyManager.NETWORK_TYPE_CDMA://4
                                case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                                case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                                case TelephonyManager.NETWORK_TYPE_HSDPA://8
                                case TelephonyManager.NETWORK_TYPE_HSUPA://9
                                case TelephonyManager.NETWORK_TYPE_HSPA://10
                                case TelephonyManager.NETWORK_TYPE_EVDO_B://12
                                case TelephonyManager.NETWORK_TYPE_EHRPD://14
                                    networkType = "3g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE://13
                                    networkType = "4g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR://20
                                    networkType = "5g";
                                    break;
                                default:
                                    networkType = "mobile";
                                    break;
                            }
                        } else {
                            networkType = "mobile";
                        }
                    } else {
                        // Connected networks that are neither Wi-Fi nor cellular, such as
                        // Ethernet, are labelled unknown.
                        networkType = "unknown";
                    }
                } else {
                    networkType = "none";
                }
            } else {
                networkType = "unknown";
            }
            // The label now stays until the next broadcast marks it dirty.
            networkDirty = false;
        }
        return networkType;
    }

    /**
     * The static instance keeps the receiver registered at most once until it is unregistered.
     */
    public static void registerReceiver(Context context) {
        if (instance == null) {
            instance = new NetworkStateHelp();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Only CONNECTIVITY_ACTION broadcasts are delivered to onReceive.
            context.registerReceiver(instance, intentFilter);
        }
    }

    public static void unregisterReceiver(Context context) {
        if (instance != null) {
            context.unregisterReceiver(instance);
            // Resetting lets a later registerReceiver create and register a fresh instance.
            instance = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Marks the cache stale instead of recomputing here, so the lookup runs only when a label
        // is next requested.
        networkDirty = true;
        if (!AdUtils.isEmpty(listeners)) {
            // Reads size on each pass and skips null entries.
            for (int i = 0; i < listeners.size(); i++) {
                NetChangeListener libListener = listeners.get(i);
                if (libListener != null) {
                    libListener.onNetChange();
                }
            }
        }
    }

}
