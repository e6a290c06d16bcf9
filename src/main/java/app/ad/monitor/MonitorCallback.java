package app.ad.monitor;

/**
 * Told how a Tanx monitor report sent through TanxAdMonitor ended.
 */
public interface MonitorCallback {
}
