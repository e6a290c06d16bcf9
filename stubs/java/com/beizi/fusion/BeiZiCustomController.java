// Stand-in for Beizi SDK BeiZiCustomController: the members the first commit calls.
package com.beizi.fusion;

public class BeiZiCustomController {
    public boolean isCanUseGaid() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUseOaid() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
}
