package util;

import org.json.JSONObject;

import java.util.Iterator;

/** Tracking urls: macro filling and the user agent they are sent with. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** Replaces each "__NAME__" in url with the value of NAME in macros; null macros leave url as it is. */
    public static String replaceMacros(String url, JSONObject macros) {
        if (url == null || macros == null) {
            return url;
        }
        String result = url;
        Iterator<String> names = macros.keys();
        while (names.hasNext()) {
            String name = names.next();
            result = result.replace("__" + name + "__", macros.optString(name));
        }
        return result;
    }

    /** The system's http user agent, or "" when it has none. */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
