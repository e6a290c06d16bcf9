/*
 * Holds one tracking send's type, URL list and parameters, together with the service-wide monitor
 * config read when the Monitor is built. MonitorListener takes the HTTP outcome for a
 * MonitorRecord and hands it to the shared MonitorReporter, passing its retry flag through
 * unchanged.
 */
package adtracking;

import com.tanx.exposer.achieve.AdMonitorType;

import core.MonitorConfig;
import core.MonitorParams;
import core.MonitorService;

import image.ImageLoader;

import java.util.List;

import model.MonitorRecord;

import net.jalvovia.ResponseListener;

import report.MonitorReporter;

public class Monitor {
    public final MonitorParams config;
    public final List<String> urls;
    public final AdMonitorType monitorType;
    public final MonitorConfig defaultConfig;

    public Monitor(AdMonitorType monitorType, List<String> urls, MonitorParams config) {
        this.monitorType = monitorType;
        this.urls = urls;
        this.config = config;
        // Read once here, so a Monitor keeps whichever config object the service held when this
        // Monitor was built.
        defaultConfig = MonitorService.Holder.INSTANCE.config;
    }

    public static class MonitorListener implements ResponseListener {
        public final MonitorRecord adRequest;
        public final boolean retry;

        public MonitorListener(MonitorRecord adRequest, boolean retry) {
            this.adRequest = adRequest;
            this.retry = retry;
        }

        @Override
        public void onStatus(final int code, final String message) {
            // Reporting is queued as a zero-delay task instead of running inside the response
            // callback, and any status reported here is treated as a failure.
            ImageLoader.runDelayed(0L, new Runnable() {
                @Override
                public final void run() {
                    MonitorReporter.Holder.INSTANCE.onFailure(adRequest, code, message, retry);
                }
            });
        }

        @Override
        public void onSuccess() {
            ImageLoader.runDelayed(0L, new Runnable() {
                @Override
                public final void run() {
                    MonitorReporter.Holder.INSTANCE.onSuccess(adRequest, retry);
                }
            });
        }
    }
}
