/*
 * Writes Android log lines under the CombineSdk tag, or CombineSdk|tag in the tagged variants, at
 * either a fixed level or a level that depends on the config. Every method returns without logging
 * when Strings.isEmpty rejects the message; the tag itself is not checked.
 */
package com.albevo.combine.utils;

import android.util.Log;

import com.albevo.combine.config.ConfigManager;
import com.lanrenex.toolkits.java.Strings;

public final class CombineLog {

    public static void logDebug(String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        Log.d("CombineSdk", message);
    }

    public static void logError(String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        Log.e("CombineSdk", message);
    }

    public static void logInfoOrError(String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        // In debuggable builds, as reported by ConfigManager, info messages are raised to error
        // level; otherwise they go out as info.
        if (ConfigManager.getInstance().isDebuggable()) {
            Log.e("CombineSdk", message);
        } else {
            Log.i("CombineSdk", message);
        }
    }

    public static void logTaggedDebug(String tag, String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        String debugTag = "CombineSdk|" + tag;
        Log.d(debugTag, message);
    }

    public static void logTaggedError(String tag, String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        String errorTag = "CombineSdk|" + tag;
        Log.e(errorTag, message);
    }

    public static void logTaggedInfo(String tag, String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        String infoTag = "CombineSdk|" + tag;
        Log.i(infoTag, message);
    }

    public static void logTaggedInfoOrError(String tag, String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        String logTag = "CombineSdk|" + tag;
        // Same level switch as logInfoOrError, applied to the combined tag.
        if (ConfigManager.getInstance().isDebuggable()) {
            Log.e(logTag, message);
        } else {
            Log.i(logTag, message);
        }
    }

    public static void logTaggedWarn(String tag, String message) {
        if (Strings.isEmpty(message)) {
            return;
        }
        Log.w("CombineSdk|" + tag, message);
    }
}
