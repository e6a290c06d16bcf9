/*
 * A one-method callback for reporting an ad event with its scene, error code and extra data.
 */
package ad.callback;

import java.util.Map;

public interface AdEventCallback {
    void reportEvent(String sceneId, int errorCode, Object value, Object extra, Object detail, Map<String, Object> params);
}
