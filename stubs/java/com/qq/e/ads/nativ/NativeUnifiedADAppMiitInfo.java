// Stand-in for GDT SDK NativeUnifiedADAppMiitInfo: the app facts of a download ad.
package com.qq.e.ads.nativ;

/** App facts of a download ad. */
public class NativeUnifiedADAppMiitInfo {
    public String getAppName() { return ""; }
    public String getAuthorName() { return ""; }
    public long getPackageSizeBytes() { return 0L; }
    public String getPermissionsUrl() { return ""; }
    public String getPrivacyAgreement() { return ""; }
    public String getDescriptionUrl() { return ""; }
    public String getVersionName() { return ""; }
}
