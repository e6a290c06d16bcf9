// Stand-in for Baidu SDK MobadsPermissionSettings: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public void setPermissionAppList(boolean a0) {}
    public void setPermissionLocation(boolean a0) {}
    public void setPermissionReadDeviceID(boolean a0) {}
    public void setPermissionStorage(boolean a0) {}
}
