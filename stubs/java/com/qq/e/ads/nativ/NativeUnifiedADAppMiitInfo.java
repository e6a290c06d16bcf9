// Stand-in for GDT SDK NativeUnifiedADAppMiitInfo: the members the first commit calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public void getAppName() {}
    public void getAuthorName() {}
    public void getDescriptionUrl() {}
    public void getPackageSizeBytes() {}
    public void getPermissionsUrl() {}
    public void getPrivacyAgreement() {}
    public void getVersionName() {}
}
