package core;

import com.tanx.exposer.achieve.AdMonitorType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of one monitor event: macro arguments under "macroArgs" and the ids of the send
 * it belongs to.
 */
public class MonitorParams extends JSONObject {

    /** Notes which monitor type, ad and bid a send of these parameters is for. */
    public void recordSend(AdMonitorType type, String adId, String bidId) {
        try {
            put("monitorType", String.valueOf(type));
            put("adId", adId);
            put("bidId", bidId);
        } catch (JSONException ignored) {
            // put only fails on a null name or a non-finite number, neither of which occurs here.
        }
    }
}
