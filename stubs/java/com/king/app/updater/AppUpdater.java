// Stand-in for the AppUpdater library (com.king.app.updater): downloads the update APK into the app's cache.
package com.king.app.updater;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the file at the url into the app's cache directory on a background thread. */
public class AppUpdater {

    private final Context context;
    private final String url;

    private AppUpdater(Context context, String url) {
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /** Starts the download; an empty url or a failed connection leaves no file. */
    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(this::download, "AppUpdater").start();
    }

    private void download() {
        File target = new File(context.getCacheDir(), "update.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            target.delete();
        }
    }

    /** Collects the download url. */
    public static class Builder {
        private final Context context;
        private String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(context, url);
        }
    }
}
