package core;

import org.json.JSONObject;

/** The monitor service's settings and the client its tracking requests go through. */
public class MonitorConfig {
    public final JSONObject settings = new JSONObject();
    public final MonitorClient client = new MonitorClient();
}
