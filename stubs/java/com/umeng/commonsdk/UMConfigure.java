// Stand-in for the UMeng common SDK's UMConfigure: init marks the SDK initialised.
package com.umeng.commonsdk;

import android.content.Context;

/** UMeng's start-up call; this stand-in only remembers that it ran. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Whether init has run. */
    public static volatile boolean isInit;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}
