// Stand-in for TopOn/AnyThink SDK ATAdAppInfo: the app facts of a download ad.
package com.anythink.core.api;

/** App facts of a download ad. */
public class ATAdAppInfo {
    public String getAppName() { return ""; }
    public String getAppVersion() { return ""; }
    public String getPublisher() { return ""; }
    public long getAppSize() { return 0L; }
    public String getAppPermissonUrl() { return ""; }
    public String getAppPrivacyUrl() { return ""; }
    public String getFunctionUrl() { return ""; }
}
