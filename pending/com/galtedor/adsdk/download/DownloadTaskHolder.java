/*
 * Bundles a download task with its ad info and the DownloadNotifier listening to it; getters
 * return the info and notifier, while the task has no getter.
 */
package com.galtedor.adsdk.download;

import com.galtedor.adsdk.base.AdBaseInfo;

public class DownloadTaskHolder {
    private AdBaseInfo info;
    private DownloadNotifier listener;
    private f5.b_2 task;

    public DownloadTaskHolder(f5.b_2 downloadTask, AdBaseInfo adBaseInfo, DownloadNotifier downloadNotifier) {
        this.task = downloadTask;
        this.info = adBaseInfo;
        this.listener = downloadNotifier;
    }

    public AdBaseInfo getInfo() {
        return this.info;
    }

    public DownloadNotifier getListener() {
        return this.listener;
    }
}
