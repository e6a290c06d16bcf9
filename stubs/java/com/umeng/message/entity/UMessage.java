// Stand-in for the Umeng push SDK's UMessage: a push message parsed from its JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** A push message: its id, and the url or activity its click opens. */
public class UMessage {
    public final String msgId;
    public final String url;
    public final String activity;

    /** Reads {"msg_id": ..., "body": {"url": ..., "activity": ...}}. */
    public UMessage(String json) throws JSONException {
        JSONObject message = new JSONObject(json);
        JSONObject body = message.optJSONObject("body");
        msgId = message.optString("msg_id");
        url = body == null ? null : body.optString("url", null);
        activity = body == null ? null : body.optString("activity", null);
    }
}
