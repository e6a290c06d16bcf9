/*
 * Process-wide registry of ad download notifications, reached through Holder.INSTANCE, in which
 * entries are looked up and removed by notification id.
 */
package app.ad.download;

import androidx.annotation.Nullable;

import com.albevo.combine.kyad.core.KyAdDownloadNotification;

import java.util.ArrayList;

public final class KyDownloadNotifications {

    public static final class Holder {

        /**
         * Created when Holder is first loaded, which happens on the first access to INSTANCE.
         */
        public static final KyDownloadNotifications INSTANCE = new KyDownloadNotifications();
    }

    public final ArrayList<KyAdDownloadNotification> notifications = new ArrayList<>();
    public final ArrayList<KyAdDownloadNotification> pendingNotifications = new ArrayList<>();

    @Nullable
    public KyAdDownloadNotification findNotification(int notificationId) {
        // Null entries are skipped; the first entry with a matching id is returned, or null if
        // none matches.
        for (KyAdDownloadNotification notification : notifications) {
            if (notification != null && notification.getNotificationId() == notificationId) {
                return notification;
            }
        }
        return null;
    }

    public void removeNotification(int notificationId) {
        KyAdDownloadNotification target = null;
        // The loop does not stop at a match, so with duplicate ids the last matching entry is
        // removed and cancelled and the earlier ones stay.
        for (KyAdDownloadNotification notification : notifications) {
            if (notification != null && notification.getNotificationId() == notificationId) {
                target = notification;
            }
        }
        if (target != null) {
            notifications.remove(target);
            target.cancelNotification();
        }
    }
}
