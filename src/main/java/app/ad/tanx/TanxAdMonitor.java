/*
 * Declares how monitor requests are sent: synchronously, with or without a monitor type and win
 * price, or asynchronously. Each request reports to a MonitorCallback, and the interface also
 * exposes the implementation's Looper.
 */
package app.ad.tanx;

import android.os.Looper;

import com.tanx.exposer.achieve.AdMonitorType;

import app.ad.monitor.MonitorCallback;

public interface TanxAdMonitor {

    void sendMonitor(int monitorType, String monitorStr, String winPrice, AdMonitorType adMonitorType, MonitorCallback monitorCallback);

    void sendMonitor(String monitorStr, AdMonitorType adMonitorType, MonitorCallback monitorCallback);

    void sendMonitorAsync(int monitorType, String monitorStr, String winPrice, AdMonitorType adMonitorType, MonitorCallback monitorCallback);

    Looper getLooper();
}
