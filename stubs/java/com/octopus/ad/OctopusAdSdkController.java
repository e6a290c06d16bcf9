// Stand-in for Octopus SDK OctopusAdSdkController: the members the first commit calls.
package com.octopus.ad;

public class OctopusAdSdkController {
    public java.lang.String getImei() { return null; }
    public java.lang.String getOaid() { return null; }
    public boolean isCanUsePhoneState() { return false; }
}
