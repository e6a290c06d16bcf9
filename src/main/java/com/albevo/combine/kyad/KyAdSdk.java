/*
 * Holds process-wide ad SDK state in static fields. initialize stores the app id, queries the
 * device id only when READ_PHONE_STATE is granted, and creates the ad manager. It also touches the
 * lifecycle callback singleton and registers the download notification receiver for toggle and
 * delete actions. getAdManager serves that manager afterwards, so initialize must run first.
 */
package com.albevo.combine.kyad;

import com.albevo.combine.utils.AdLifecycleCallbacks;
import app.ad.download.KyAdManagerImpl;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.albevo.combine.kyad.core.KyAdDownloadNotification;
import com.albevo.combine.kyad.core.KyAdDownloadNotificationReceiver;
import com.albevo.player.services.base.Apps;

public class KyAdSdk {
    public static KyAdManagerImpl adManager;

    public static String appId;

    @SuppressLint("MissingPermission")
    public static void initialize(Context context, String appId, String channel) {
        KyAdSdk.appId = appId;
        // Any exception from the phone-state query, a SecurityException included, is printed and
        // skipped so the rest of initialization still runs.
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                if (null != telephonyManager) {
                    telephonyManager.getDeviceId();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        adManager = new KyAdManagerImpl();
        // touching the holder initializes the lifecycle hook singleton
        AdLifecycleCallbacks.getInstance();
        new KyAdDownloadNotificationReceiver();
        // The receiver registered below is the singleton from InstanceHolder, and it goes on the
        // application context from Apps rather than on the context argument.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KyAdDownloadNotification.NOTIFICATION_ACTION_TOGGLE);
        intentFilter.addAction(KyAdDownloadNotification.NOTIFICATION_ACTION_DELETE);
        // The actions come only from this app's own notifications, so the receiver is not exported.
        ContextCompat.registerReceiver(Apps.getAppContext(), KyAdDownloadNotificationReceiver.InstanceHolder.instance, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static IKyAdManager getAdManager() {
        // Callers that reach this before initialize get an IllegalArgumentException instead of a
        // null manager.
        if (KyAdSdk.adManager == null) {
            throw new IllegalArgumentException("must initialize the KyAdSdk");
        }
        return KyAdSdk.adManager;
    }
}
