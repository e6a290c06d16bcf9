// Stand-in for TopOn/AnyThink SDK ATAppDownloadListener: download progress of an app ad.
package com.anythink.dlopt.api;

import com.anythink.core.api.ATAdInfo;

/** Download progress of an app ad. */
public interface ATAppDownloadListener {
    default void onDownloadStart(ATAdInfo info, long totalBytes, long currBytes, String fileName, String appName) {}
    default void onDownloadUpdate(ATAdInfo info, long totalBytes, long currBytes, String fileName, String appName) {}
    default void onDownloadPause(ATAdInfo info, long totalBytes, long currBytes, String fileName, String appName) {}
    default void onDownloadFinish(ATAdInfo info, long totalBytes, String fileName, String appName) {}
    default void onDownloadFail(ATAdInfo info, long totalBytes, long currBytes, String fileName, String appName) {}
    default void onInstalled(ATAdInfo info, String fileName, String appName) {}
}
