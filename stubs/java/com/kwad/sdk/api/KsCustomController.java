// Stand-in for Kuaishou SDK KsCustomController: the members the first commit calls.
package com.kwad.sdk.api;

public class KsCustomController {
    public boolean canReadInstalledPackages() { return false; }
    public boolean canReadLocation() { return false; }
    public boolean canUseNetworkState() { return false; }
    public boolean canUsePhoneState() { return false; }
    public java.lang.String getAndroidId() { return null; }
    public java.lang.String getImei() { return null; }
}
