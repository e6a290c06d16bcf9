// Stand-in for Kuaishou SDK KsCustomController: privacy answers the app gives the SDK.
package com.kwad.sdk.api;

/** Privacy answers the app gives the SDK. */
public abstract class KsCustomController {
    public boolean canReadLocation() { return true; }
    public boolean canUsePhoneState() { return true; }
    public boolean canUseNetworkState() { return true; }
    public boolean canReadInstalledPackages() { return true; }
    public String getImei() { return ""; }
    public String getAndroidId() { return ""; }
}
