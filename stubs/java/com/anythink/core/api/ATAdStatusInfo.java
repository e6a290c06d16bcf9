// Stand-in for TopOn/AnyThink SDK ATAdStatusInfo: whether an ad is ready, and its top source.
package com.anythink.core.api;

/** Whether an ad is ready, and the source that would show. */
public class ATAdStatusInfo {
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() { return ready; }
    public boolean isLoading() { return false; }
    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
