package com.lanrenex.services.connector;

import android.os.Handler;
import android.os.Looper;

/**
 * The handlers the connector posts its retries on.
 */
public final class Handlers {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Handlers() {
    }
}
