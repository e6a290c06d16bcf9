/*
 * Handles broadcasts fired from download notifications. An intent with no extras or no action is
 * dropped. Otherwise the notification id is read from the "id" extra, and the action decides what
 * happens: a toggle finds that notification in the shared KyDownloadNotifications registry and
 * toggles it, and a delete removes that id from the registry. Any other action is logged and
 * ignored.
 */
package com.albevo.combine.kyad.core;

import app.ad.download.KyDownloadNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.albevo.player.services.base.Logs;

/**
 * 下载通知栏接收事件
 */
public class KyAdDownloadNotificationReceiver extends BroadcastReceiver {

    /**
     * Holder class: the single receiver instance is built only when instance is first read,
     * through class initialization.
     */
    public static final class InstanceHolder {
        public static final KyAdDownloadNotificationReceiver instance = new KyAdDownloadNotificationReceiver();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        // Bundle.getInt returns 0 when "id" is absent, so such a broadcast acts on notification 0.
        int notificationId = intent.getExtras().getInt("id");
        Logs.d("KyAdDownload", "action:" + action + "===id:" + notificationId);
        if (KyAdDownloadNotification.NOTIFICATION_ACTION_TOGGLE.equals(action)) {
            // 点击切换
            KyAdDownloadNotification notification = KyDownloadNotifications.Holder.INSTANCE.findNotification(notificationId);
            if (notification != null) {
                notification.toggle();
            }
        } else if (KyAdDownloadNotification.NOTIFICATION_ACTION_DELETE.equals(action)) {
            KyDownloadNotifications.Holder.INSTANCE.removeNotification(notificationId);
        }
    }
}
