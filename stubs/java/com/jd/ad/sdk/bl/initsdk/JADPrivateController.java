// Stand-in for JD SDK JADPrivateController: the members the first commit calls.
package com.jd.ad.sdk.bl.initsdk;

public class JADPrivateController {
    public java.lang.String getOaid() { return null; }
    public boolean isCanUseIP() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePhoneState() { return false; }
}
