/*
 * Sends one tracking hit: it fills the URL's macros from the monitor's parameters, records the
 * send, wraps the details in a MonitorRecord and sends the request through the shared client.
 * Monitor.MonitorListener then reports the outcome to MonitorReporter.
 */
package adtracking;

import core.MonitorConfig;
import core.MonitorParams;

import model.MonitorRecord;

import net.jalvovia.HttpRequest;

import org.json.JSONObject;

import util.UrlUtils;

public final class ReportTask implements Runnable {
    public final String url;
    public final String token;
    public final Monitor monitor;
    public final String adId;

    public ReportTask(Monitor monitor, String url, String adId, String token) {
        this.monitor = monitor;
        this.url = url;
        this.adId = adId;
        this.token = token;
    }

    @Override
    public final void run() {
        String url = this.url;
        String adId = this.adId;
        String bidId = this.token;
        Monitor monitor = this.monitor;

        // Fill the URL's macros from the configured macro arguments, if any
        JSONObject macroArgs = monitor.config;
        // With no parameters the URL goes out unchanged; otherwise the "macroArgs" object, which
        // is null when the key is missing, drives the replacement.
        String requestUrl = macroArgs == null
                ? url
                : UrlUtils.replaceMacros(url, macroArgs.optJSONObject("macroArgs"));
        MonitorParams stats = monitor.config;
        if (stats != null) {
            stats.recordSend(monitor.monitorType, adId, bidId);
        }
        MonitorConfig defaultConfig = monitor.defaultConfig;
        // The record keeps both the template URL and the expanded URL, along with the shared
        // settings.
        MonitorRecord request = new MonitorRecord(url, requestUrl, monitor.monitorType, adId, bidId, defaultConfig.settings);
        request.params = stats;
        // Sends made from this task always report with retry set to false.
        Monitor.MonitorListener listener = new Monitor.MonitorListener(request, false);
        HttpRequest.Builder builder = new HttpRequest.Builder(requestUrl);
        builder.timeout = 3;
        builder.setUserAgent(UrlUtils.getUserAgent());
        HttpRequest httpRequest = new HttpRequest(builder);
        defaultConfig.client.send(httpRequest, listener);
    }
}
