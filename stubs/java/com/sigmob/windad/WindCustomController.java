// Stand-in for Sigmob SDK WindCustomController: privacy answers the app gives the SDK.
package com.sigmob.windad;

/** Privacy answers the app gives the SDK. */
public abstract class WindCustomController {
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseAppList() { return true; }
}
