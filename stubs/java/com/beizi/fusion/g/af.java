// Stand-in for Beizi SDK af: the SDK's log, written to android.util.Log.
package com.beizi.fusion.g;

/** The SDK's log, written to android.util.Log. */
public class af {
    public static void b(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
