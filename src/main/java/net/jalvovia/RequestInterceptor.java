/*
 * Hook that receives an outgoing HttpRequest together with a MonitorListener.
 */
package net.jalvovia;

import adtracking.Monitor.MonitorListener;

public interface RequestInterceptor {
    void apply(HttpRequest httpRequest, MonitorListener monitorListener);
}
