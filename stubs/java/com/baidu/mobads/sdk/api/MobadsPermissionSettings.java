// Stand-in for Baidu SDK MobadsPermissionSettings: privacy switches, kept and unused.
package com.baidu.mobads.sdk.api;

/** Privacy switches. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {}
    public static void setPermissionAppList(boolean allow) {}
    public static void setPermissionRunningApp(boolean allow) {}
    public static void setPermissionDeviceInfo(boolean allow) {}
    public static void setPermissionLocation(boolean allow) {}
    public static void setPermissionStorage(boolean allow) {}
}
