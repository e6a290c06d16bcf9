/*
 * Holds one tracking request: the url as given, the url actually requested, its monitor type, the
 * ad and bid ids, and the settings. All are fixed at construction except params, which is set
 * afterward.
 */
package model;

import com.tanx.exposer.achieve.AdMonitorType;

import core.MonitorParams;

import org.json.JSONObject;

/** One tracking send: the raw and the macro-filled url, its type, ad, bid and settings. */
public class MonitorRecord {
    public final String url;
    public final String requestUrl;
    public final AdMonitorType type;
    public final String adId;
    public final String bidId;
    public final JSONObject settings;
    public MonitorParams params;

    public MonitorRecord(String url, String requestUrl, AdMonitorType type, String adId, String bidId, JSONObject settings) {
        this.url = url;
        this.requestUrl = requestUrl;
        this.type = type;
        this.adId = adId;
        this.bidId = bidId;
        this.settings = settings;
    }

    @Override
    public String toString() {
        // Leaves out url, bidId, settings and params.
        return "MonitorRecord{" + type + ", " + adId + ", " + requestUrl + "}";
    }
}
