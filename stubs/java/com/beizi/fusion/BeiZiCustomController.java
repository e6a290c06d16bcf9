// Stand-in for Beizi SDK BeiZiCustomController: privacy answers the app gives the SDK.
package com.beizi.fusion;

/** Privacy answers the app gives the SDK. */
public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseOaid() { return true; }
    public boolean isCanUseGaid() { return true; }
}
