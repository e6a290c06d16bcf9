/*
 * Reports one download's lifecycle to the user and to DownloadProgressStore, keyed by the task's p
 * field. showDownloadNotification must run first. It sets the NotificationManager, title, url and
 * icon url, and builds the in-progress notification. progress() then posts that notification under
 * the task's o id, using the byte total stored by infoReady. When a task completes, taskEnd
 * records completion, starts the APK install, tells DownloadManager2, and replaces the progress
 * notification with a finish notification whose tap opens InstallAppDialogActivity. A canceled
 * task is recorded as canceled or paused, as DownloadManager2 decides; an error is recorded as a
 * pause; other end causes are only logged.
 */
package com.galtedor.adsdk.download;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galtedor.adsdk.InstallAppDialogActivity;
import com.galtedor.adsdk.GaltedorSDK;
import com.galtedor.adsdk.R;
import com.galtedor.adsdk.comm.FormatUtils;
import com.galtedor.adsdk.comm.ApkFileUtils;
import com.galtedor.adsdk.comm.DownloadLog;
import com.galtedor.adsdk.comm.MhLog;
import com.galtedor.adsdk.comm.NotifyUtils;
import com.galtedor.adsdk.comm.image.IconLoader;
import com.galtedor.adsdk.view.slide.DensityUtils;
import com.galtedor.okdownload.StatusUtil;
import com.galtedor.okdownload.core.cause.EndCause;
import com.galtedor.okdownload.core.listener.DownloadListener4WithSpeed;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DownloadNotifier extends DownloadListener4WithSpeed implements IconLoader.IconLoadListener {
    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Despite its name, this builds only the finished-download notification; it is created on the
     * first completion and reused after that.
     */
    private NotificationCompat.Builder progressBuilder;
    public NotificationManager notificationManager;
    private NotificationCompat.Action pauseAction;
    private String title;
    /**
     * Set by infoReady and used by progress() both as the divisor for the percentage and as the
     * progress bar's maximum.
     */
    private int totalBytes;
    private String url;
    /**
     * Weak, so the icon may be collected before completion, in which case the finish notification
     * has no large icon.
     */
    private WeakReference<Bitmap> iconRef;
    private int iconSize = 100;
    /**
     * Read from the SDK setting at construction and cleared on the first taskStart, so this
     * notifier shows the start toast at most once.
     */
    private boolean showToast = false;
    private String fileName;
    private String iconUrl;

    /**
     * IconLoader calls this with the loaded bitmap; a null result leaves any earlier icon in
     * place.
     */
    @Override
    public void onIconLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.iconRef = new WeakReference<>(bitmap);
        }
    }

    public DownloadNotifier(Context context) {
        // Keeps the application context, so the notifier holds no reference to a caller's
        // Activity.
        this.context = context.getApplicationContext();
        // Width and height later passed to IconLoader: 50 dp in pixels, for example 150 px at
        // density 3.
        this.iconSize = DensityUtils.dp2px(context, 50.0f);
        this.showToast = GaltedorSDK.getInstance().isShowDownloadToast();
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        return this.notificationBuilder;
    }

    @Override
    public void connectStart(@NonNull f5.b_2 downloadTask, int i, @NonNull Map<String, List<String>> map) {
        MhLog.d("MhDownload", "---connectStart---");
    }

    @Override
    public void taskStart(@NonNull final f5.b_2 downloadTask) {
        MhLog.d("MhDownload", "---taskStart---");
        DownloadProgressStore.getInstance().onStart(downloadTask.p, "");
        if (this.showToast) {
            this.showToast = false;
            // A toast has to be shown on the UI thread; any failure while showing it is only
            // printed.
            DownloadManager2.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(DownloadNotifier.this.context, DownloadNotifier.this.context.getResources().getString(R.string.mh_start_download_title, DownloadNotifier.this.title), 0).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void infoReady(@NonNull f5.b_2 downloadTask, @NonNull h5.b_2 info, boolean fromBreakpoint, @NonNull o5.b_2.b_3 model) {
        MhLog.d("MhDownload", "infoReady " + info + " " + fromBreakpoint + " " + model.e);
        // Narrowed to int; until this runs, totalBytes is 0 for progress().
        this.totalBytes = (int) info.f();
    }

    @Override
    public void connectEnd(@NonNull f5.b_2 downloadTask, int i, int i2, @NonNull Map<String, List<String>> map) {
    }

    @Override
    public void progressBlock(@NonNull f5.b_2 downloadTask, int i, long j, @NonNull f5.e_2 blockSpeed) {
    }

    @Override
    public void blockEnd(@NonNull f5.b_2 downloadTask, int i, h5.a_2 blockInfo, @NonNull f5.e_2 blockSpeed) {
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void progress(@NonNull final f5.b_2 downloadTask, long j, @NonNull f5.e_2 taskSpeed) {
        // Float division, so 512 of 2048 bytes gives 25. With a total of 0, a positive byte count
        // gives Infinity, which the int cast turns into Integer.MAX_VALUE and the cap below brings
        // to 100.
        int i = (int) ((((float) j) / this.totalBytes) * 100.0f);
        MhLog.d("MhDownload", "progress " + j + "   percent==" + i);
        int min = Math.min(i, 100);
        DownloadProgressStore.getInstance().updateProgress(downloadTask.p, min);
        // The notification is updated only after showDownloadNotification has built it; the store
        // is updated regardless.
        if (this.notificationBuilder != null) {
            this.notificationBuilder.setContentText(String.format(this.context.getString(R.string.mh_downloading_content), FormatUtils.formatSize(j), FormatUtils.formatSize(this.totalBytes)));
            // The bar's maximum and position are in bytes, not percent, so the bar matches the
            // size text.
            this.notificationBuilder.setProgress(this.totalBytes, (int) j, false);
            try {
                // Reposting under the same id replaces the earlier notification, and
                // setOnlyAlertOnce keeps these repeated updates silent.
                this.notificationManager.notify(downloadTask.o, this.notificationBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void taskEnd(@NonNull f5.b_2 downloadTask, @NonNull EndCause endCause, @Nullable Exception exc, @NonNull f5.e_2 taskSpeed) {
        StringBuilder sb = new StringBuilder();
        sb.append("taskEnd ");
        sb.append(endCause);
        sb.append(" ");
        sb.append(exc);
        sb.append(",taskSpeed=");
        long bytesPerSecond;
        // average speed since the task began, in bytes per second
        synchronized (taskSpeed) {
            // Elapsed milliseconds run from b to c, or to the current uptime while c is still 0.
            long endTime = taskSpeed.c == 0L ? SystemClock.uptimeMillis() : taskSpeed.c;
            // Elapsed time is floored at 1 ms, so the division never divides by zero. For example,
            // d of 5000 over 2000 ms gives 2500 per second.
            bytesPerSecond = (long) ((float) taskSpeed.d / Math.max(1L, endTime - taskSpeed.b) * 1000.0f);
        }
        String speedText;
        if (bytesPerSecond < 1000) {
            speedText = bytesPerSecond + " B";
        } else {
            // Picks the power of 1000. For 2500 the log ratio is 1.13, so exp is 1, the prefix is
            // "k" and the text is "2.5 kB". Values of 999 and below stay in plain bytes through
            // the branch above.
            int exp = (int) (Math.log(bytesPerSecond) / Math.log(1000.0d));
            String prefix = "" + "kMGTPE".charAt(exp - 1);
            speedText = String.format(Locale.ENGLISH, "%.1f %sB", Double.valueOf(bytesPerSecond / Math.pow(1000.0d, exp)), prefix);
        }
        MhLog.d("MhDownload", sb.append(speedText + "/s").toString());
        switch (endCause) {
            case COMPLETED:
                MhLog.d("MhDownload", "download  COMPLETED ");
                DownloadProgressStore.getInstance().updateProgress(downloadTask.p, 100);
                DownloadProgressStore.getInstance().onComplete(downloadTask.p);
                if (this.context == null) {
                    DownloadLog.e("DownloadListener", "context == nul ");
                    return;
                }
                // The package name is read from the downloaded file and passed to the installer,
                // to DownloadManager2 and to the finish notification.
                String packageName = ApkFileUtils.getPackageName(this.context, downloadTask.j().getAbsolutePath());
                Intent installIntent = ApkFileUtils.getInstallIntent(this.context, packageName, downloadTask.j());
                ApkFileUtils.startInstall(this.context, packageName, installIntent);
                DownloadLog.d("DownloadListener", "file = " + downloadTask.j());
                DownloadLog.d("DownloadListener", "taskEnd, done " + (StatusUtil.getStatus(downloadTask) == StatusUtil.Status.COMPLETED));
                DownloadManager2.getInstance().onDownloadComplete(downloadTask, packageName, downloadTask.o);
                // If showDownloadNotification never ran, the manager is null, and both posting
                // attempts inside fail and are only printed.
                showFinishNotification(downloadTask.o, packageName, downloadTask.j().getAbsolutePath());
                return;
            case CANCELED:
                MhLog.d("MhDownload", "taskEnd, canceled  id==" + downloadTask.o);
                // A pause also ends the task as CANCELED, so DownloadManager2 decides which one
                // this was. Only a real cancel removes the notification and the task.
                if (DownloadManager2.getInstance().isCanceled(downloadTask)) {
                    DownloadProgressStore.getInstance().onCancel(downloadTask.p, "");
                    DownloadManager2.getInstance().cancelNotification(downloadTask.o);
                    DownloadTaskRemover.getInstance().remove(downloadTask);
                } else {
                    DownloadProgressStore.getInstance().onPause(downloadTask.p);
                }
                MhLog.d("MhDownload", "taskEnd, canceled");
                return;
            case ERROR:
                // An error is stored as a pause, and the progress notification is left as it was.
                DownloadProgressStore.getInstance().onPause(downloadTask.p);
                MhLog.d("MhDownload", "taskEnd error mFileName = " + this.fileName);
                return;
            case SAME_TASK_BUSY:
                DownloadLog.d("DownloadListener", "taskEnd SAME_TASK_BUSY ");
                MhLog.d("MhDownload", "taskEnd SAME_TASK_BUSY  ");
                return;
            case FILE_BUSY:
                DownloadLog.d("DownloadListener", "taskEnd FILE_BUSY");
                MhLog.d("MhDownload", "taskEnd FILE_BUSY");
                return;
            case PRE_ALLOCATE_FAILED:
                DownloadLog.d("DownloadListener", "taskEnd PRE_ALLOCATE_FAILED");
                MhLog.d("MhDownload", "taskEnd PRE_ALLOCATE_FAILE");
                return;
            default:
                return;
        }
    }

    private void showFinishNotification(int i, String str, String str2) {
        try {
            // Removes the progress notification posted under the task's o id, because the finish
            // notification is posted under an id derived from the url.
            this.notificationManager.cancel(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Built on first use with the channel id derived from the icon url, the same
            // derivation showDownloadNotification used to create the channel.
            if (this.progressBuilder == null) {
                this.progressBuilder = new NotificationCompat.Builder(this.context);
                String b = NotifyUtils.getChannelId(this.iconUrl);
                this.progressBuilder.setOnlyAlertOnce(true).setOngoing(true).setPriority(1).setSmallIcon(R.drawable.mh_sdk_status_download);
                this.progressBuilder.setChannelId(b);
            }
            if (this.progressBuilder != null) {
                if (this.iconRef != null) {
                    Bitmap bitmap = this.iconRef.get();
                    if (bitmap != null) {
                        this.progressBuilder.setLargeIcon(bitmap);
                    }
                }
                String string = this.context.getResources().getString(R.string.mh_download_complete_content, this.title);
                // Because this id comes from the url, repeated completions of the same url replace
                // a single finish notification.
                int notifyId = NotifyUtils.getNotifyId(this.url);
                MhLog.d("MhDownload", "download finish NotifyId=" + notifyId + "   url=" + this.url);
                this.progressBuilder.setContentTitle(string);
                this.progressBuilder.setContentText(this.context.getResources().getString(R.string.mh_download_finish_install));
                // The dialog intent carries the notify id, icon url, title text, package name and
                // APK path, so the dialog can act without this object.
                PendingIntent buildActivityIntent = buildActivityIntent(InstallAppDialogActivity.createIntent(this.context, notifyId, this.iconUrl, string, str, str2));
                // Overrides the ongoing flag set at creation, so the finished notification can be
                // swiped away and clears itself when tapped.
                this.progressBuilder.setOngoing(false);
                this.progressBuilder.setAutoCancel(true);
                this.progressBuilder.setContentIntent(buildActivityIntent);
                try {
                    this.notificationManager.notify(notifyId, this.progressBuilder.build());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void showDownloadNotification(int i, String str, String str2, String str3, String str4) {
        // Must run before the task reports progress or ends, because it sets the manager, url,
        // title, file name, icon url and builder that those callbacks read. It builds the
        // notification but does not post it; the first progress() call posts it.
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.url = str;
        this.title = str2;
        this.fileName = str4;
        this.iconUrl = str3;
        // The channel id is derived from the icon url, and the finish builder reuses the same
        // derivation.
        String b = NotifyUtils.getChannelId(str3);
        NotificationChannel notificationChannel = new NotificationChannel(b, "下载", 4);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(-16711936);
        this.notificationManager.createNotificationChannel(notificationChannel);
        this.notificationBuilder = new NotificationCompat.Builder(this.context);
        String string = this.context.getString(R.string.mh_downloading_title);
        // The loader gets the builder and this notifier as its listener; the bitmap comes back
        // through onIconLoaded.
        if (!TextUtils.isEmpty(str3)) {
            int i2 = this.iconSize;
            new IconLoader(this, this.notificationBuilder, i2, i2).load(str3);
        }
        // The title is the downloading prefix joined directly to the app title, with no separator.
        this.notificationBuilder.setOnlyAlertOnce(true).setOngoing(true).setPriority(1).setContentTitle(string + str2).setContentText(string).setSmallIcon(R.drawable.mh_sdk_status_download);
        this.notificationBuilder.setChannelId(b);
        // Each of the three actions targets its own receiver and carries the url and notify id i.
        // The pause action and the second action also carry the file name; the cancel action does
        // not.
        Intent intent = new Intent();
        intent.setClass(this.context, NotificationPauseReceiver.class);
        intent.putExtra("download_notify_file_name", this.fileName);
        intent.putExtra("download_url", str);
        intent.putExtra("download_notify_id", i);
        PendingIntent buildBroadcastIntent = buildBroadcastIntent(intent);
        this.pauseAction = new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_dialog_bt_pause), buildBroadcastIntent).build();
        this.notificationBuilder.addAction(this.pauseAction);
        Intent intent2 = new Intent();
        intent2.setClass(this.context, NotificationReceiver.class);
        intent2.putExtra("download_notify_file_name", this.fileName);
        intent2.putExtra("download_url", str);
        intent2.putExtra("download_notify_id", i);
        this.notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_download_name), buildBroadcastIntent(intent2)).build());
        Intent intent3 = new Intent();
        intent3.setClass(this.context, NotificationCancelReceiver.class);
        intent3.putExtra("download_url", str);
        intent3.putExtra("download_notify_id", i);
        this.notificationBuilder.addAction(new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_dialog_bt_cancel), buildBroadcastIntent(intent3)).build());
    }

    @SuppressLint("WrongConstant")
    private PendingIntent buildActivityIntent(Intent intent) {
        // On API 31 and later, one flag value is tried first. If that call throws, or on older
        // versions, the other flag value is used.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                // The request code is the uptime in milliseconds cast to int, so requests made at
                // different milliseconds get different codes.
                return PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), intent, 33554432);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), intent, 134217728);
    }

    @SuppressLint("WrongConstant")
    private PendingIntent buildBroadcastIntent(Intent intent) {
        // Uses the same flag fallback and request-code scheme as buildActivityIntent, here for
        // broadcasts to the notification receivers.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                return PendingIntent.getBroadcast(this.context, (int) SystemClock.uptimeMillis(), intent, 33554432);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PendingIntent.getBroadcast(this.context, (int) SystemClock.uptimeMillis(), intent, 134217728);
    }
}
