/*
 * Logs monitor outcomes through android.util.Log: successes at debug level, failures at warn level
 * with the code and message. Callers get the single instance through Holder.INSTANCE.
 */
package report;

import android.util.Log;

import model.MonitorRecord;

/**
 * Reports the outcome of monitor requests.
 */
public final class MonitorReporter {
    private static final String TAG = "MonitorReporter";

    /**
     * The constructor is private, so Holder.INSTANCE is the only instance.
     */
    private MonitorReporter() {
    }

    public void onSuccess(MonitorRecord record, boolean retry) {
        Log.d(TAG, "monitor success " + record + " retry=" + retry);
    }

    public void onFailure(MonitorRecord record, int code, String message, boolean retry) {
        // The code and message are joined with "|", as in "404|not found".
        Log.w(TAG, "monitor failure " + record + " " + code + "|" + message + " retry=" + retry);
    }

    /** The one reporter instance. */
    public static final class Holder {
        public static final MonitorReporter INSTANCE = new MonitorReporter();
    }
}
