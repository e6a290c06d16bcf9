// Stand-in for JD SDK JADPrivateController: privacy answers the app gives the SDK.
package com.jd.ad.sdk.bl.initsdk;

/** Privacy answers the app gives the SDK. */
public abstract class JADPrivateController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseIP() { return true; }
    public String getOaid() { return ""; }
}
