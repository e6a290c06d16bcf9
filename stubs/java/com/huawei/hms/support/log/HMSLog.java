// Stand-in for Huawei ads SDK HMSLog: logging to android.util.Log.
package com.huawei.hms.support.log;

/** HMS logging, written to android.util.Log. */
public class HMSLog {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
