// Stand-in for TopOn/AnyThink SDK ATRequestingInfo: the sources a request is trying.
package com.anythink.core.api;

/** The sources a request is trying (none beyond the placeholder). */
public class ATRequestingInfo {
    public java.util.List<ATAdInfo> getBiddingAttemptAdInfoList() { return new java.util.ArrayList<>(); }
    public java.util.List<ATAdInfo> getLoadingAdInfoList() { return new java.util.ArrayList<>(); }
}
