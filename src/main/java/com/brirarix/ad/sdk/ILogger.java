package com.brirarix.ad.sdk;

/**
 * The host app's log output for the ad SDK (KMAdConfig.setLogger).
 */
public interface ILogger {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String message, Throwable tr);

    void w(String tag, String message, Throwable tr);
}
