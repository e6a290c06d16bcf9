package com.brirarix.ad.sdk;

import org.json.JSONObject;

/**
 * The host app's event reporting for the ad SDK (KMAdConfig.setEventTracker).
 */
public interface IEventTracker {

    void onEvent(String event, String adSlotCode, String errorCode, JSONObject properties);
}
