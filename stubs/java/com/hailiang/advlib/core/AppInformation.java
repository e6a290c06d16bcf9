// Stand-in for Hailiang SDK AppInformation: the members the first commit calls.
package com.hailiang.advlib.core;

public class AppInformation {
    public void getAppVersion() {}
    public void getDevelopers() {}
    public void getFunctionDescUrl() {}
    public void getPermissionProtocolUrl() {}
    public void getPrivacyProtocolUrl() {}
}
