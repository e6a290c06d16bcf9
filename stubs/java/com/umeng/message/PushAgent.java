// Stand-in for the Umeng push SDK's PushAgent: registration hands back a device token made on this device.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/** Registers the device for push and marks app starts; no push server is reached. */
public final class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Hands the callback this device's token, made once from the package name and a random part. */
    public void register(UPushRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.nameUUIDFromBytes((context.getPackageName() + UUID.randomUUID()).getBytes())
                    .toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    /** Marks an app start for the SDK's launch statistics, which this stand-in does not keep. */
    public void onAppStart() {
    }
}
