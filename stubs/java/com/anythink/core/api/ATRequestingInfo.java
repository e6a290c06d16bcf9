// Stand-in for TopOn/AnyThink SDK ATRequestingInfo: the members the first commit calls.
package com.anythink.core.api;

public class ATRequestingInfo {
    public java.util.List getBiddingAttemptAdInfoList() { return null; }
    public java.util.List getLoadingAdInfoList() { return null; }
}
