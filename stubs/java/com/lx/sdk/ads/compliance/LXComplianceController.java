// Stand-in for LX SDK LXComplianceController: privacy answers the app gives the SDK.
package com.lx.sdk.ads.compliance;

/** Privacy answers the app gives the SDK. */
public abstract class LXComplianceController {
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseLocation() { return true; }
}
