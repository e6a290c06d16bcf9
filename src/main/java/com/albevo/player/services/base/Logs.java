package com.albevo.player.services.base;

import android.util.Log;

/** Log lines of the player services under a tag. */
public final class Logs {
    private Logs() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
