/*
 * Adds event identity, type, time and content to the JSON object built by StatsRecord.
 */
package app.stats;

import log.ErrorLogger;

import org.json.JSONObject;

public final class EventRecord extends StatsRecord {

    public String eventId;
    public int eventType;
    public long eventTime;
    public String eventContent;

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = super.toJson();
            // A null base object is passed on as null, so callers get one failure signal.
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("eventId", eventId);
            jsonObject.put("eventType", eventType);
            jsonObject.put("eventTime", eventTime);
            // org.json drops a key whose value is put as null, so null content is written as "" to
            // keep the key present.
            jsonObject.put("eventContent", eventContent == null ? "" : eventContent);
            return jsonObject;
        } catch (org.json.JSONException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    public final String toJsonString() {
        return super.toJsonString();
    }
}
