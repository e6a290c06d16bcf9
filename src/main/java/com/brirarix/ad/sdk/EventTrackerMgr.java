package com.brirarix.ad.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's own logs (pool changes, load errors ...) to the host's event tracker as
 * "ad_log" events.
 */
public final class EventTrackerMgr {

    private EventTrackerMgr() {
    }

    /**
     * @param type the kind of log (4 pool, 6 load errors), put into the properties as "type"
     * @param tag  the event name
     * @param properties a JSONObject or its JSON text
     */
    public static void onEventAdLog(int type, String tag, Object properties) {
        IEventTracker tracker = KMAdConfig.getEventTracker();
        if (tracker == null) {
            return;
        }
        JSONObject json;
        try {
            json = properties instanceof JSONObject ? (JSONObject) properties
                    : properties != null ? new JSONObject(properties.toString()) : new JSONObject();
            json.put("type", type);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        tracker.onEvent("ad_log", tag, null, json);
    }
}
