/*
 * Adds a result code plus count and latency figures to the JSON object built by StatsRecord.
 */
package app.stats;

import log.ErrorLogger;

import org.json.JSONObject;

public final class PerfRecord extends StatsRecord {

    public int code;
    /**
     * -1 marks a value that was never assigned, and it is serialized as is.
     */
    public long perfCounts = -1;
    public long perfLatencies = -1;

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = super.toJson();
            if (jsonObject == null) {
                return null;
            }
            jsonObject.put("code", code);
            jsonObject.put("perfCounts", perfCounts);
            jsonObject.put("perfLatencies", perfLatencies);
            return jsonObject;
        } catch (org.json.JSONException e) {
            // A put failure is logged and null is returned instead of partial JSON.
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    public final String toJsonString() {
        return super.toJsonString();
    }
}
