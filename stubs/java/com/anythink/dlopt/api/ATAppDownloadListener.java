// Stand-in for TopOn/AnyThink SDK ATAppDownloadListener: the members the first commit calls.
package com.anythink.dlopt.api;

public interface ATAppDownloadListener {
    default void onDownloadFail(com.anythink.core.api.ATAdInfo a0, long a1, long a2, java.lang.String a3, java.lang.String a4) {}
    default void onDownloadFinish(com.anythink.core.api.ATAdInfo a0, long a1, java.lang.String a2, java.lang.String a3) {}
    default void onDownloadPause(com.anythink.core.api.ATAdInfo a0, long a1, long a2, java.lang.String a3, java.lang.String a4) {}
    default void onDownloadStart(com.anythink.core.api.ATAdInfo a0, long a1, long a2, java.lang.String a3, java.lang.String a4) {}
    default void onDownloadUpdate(com.anythink.core.api.ATAdInfo a0, long a1, long a2, java.lang.String a3, java.lang.String a4) {}
    default void onInstalled(com.anythink.core.api.ATAdInfo a0, java.lang.String a1, java.lang.String a2) {}
}
