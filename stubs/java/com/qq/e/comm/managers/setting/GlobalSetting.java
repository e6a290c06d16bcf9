// Stand-in for GDT SDK GlobalSetting: privacy switches, kept and unused.
package com.qq.e.comm.managers.setting;

/** Privacy switches of the GDT SDK. */
public class GlobalSetting {
    public static void setAgreeReadAndroidId(boolean agree) {}

    public static void setAgreeReadDeviceId(boolean agree) {}

    public static void setEnableCollectAppInstallStatus(boolean enable) {}

    public static void setAgreeReadPrivacyInfo(java.util.Map<String, Boolean> info) {}
}
