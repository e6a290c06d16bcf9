// Stand-in for Alibaba EMAS TLog (remote log SDK, not served): writes to Logcat under "module|tag".
package com.taobao.tao.log;

import android.util.Log;

public final class TLog {

    private TLog() {
    }

    public static void logv(String module, String tag, String msg) {
        Log.v(module + "|" + tag, msg);
    }

    public static void logd(String module, String tag, String msg) {
        Log.d(module + "|" + tag, msg);
    }

    public static void logi(String module, String tag, String msg) {
        Log.i(module + "|" + tag, msg);
    }

    public static void logw(String module, String tag, String msg) {
        Log.w(module + "|" + tag, msg);
    }

    public static void logw(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void loge(String module, String tag, String msg) {
        Log.e(module + "|" + tag, msg);
    }

    public static void loge(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
