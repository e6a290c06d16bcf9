// Stand-in for Octopus SDK OctopusAdSdkController: privacy answers the app gives the SDK.
package com.octopus.ad;

/** Privacy answers the app gives the SDK. */
public abstract class OctopusAdSdkController {
    public boolean isCanUsePhoneState() { return true; }
    public String getImei() { return ""; }
    public String getOaid() { return ""; }
}
