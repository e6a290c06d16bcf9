// Stand-in for Hailiang SDK AppInformation: the app facts of a download ad.
package com.hailiang.advlib.core;

/** App facts of a download ad. */
public class AppInformation {
    public String getAppVersion() { return ""; }
    public String getDevelopers() { return ""; }
    public String getFunctionDescUrl() { return ""; }
    public String getPermissionProtocolUrl() { return ""; }
    public String getPrivacyProtocolUrl() { return ""; }
}
