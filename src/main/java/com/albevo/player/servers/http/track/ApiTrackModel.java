package com.albevo.player.servers.http.track;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP call's trace: its URL, result and the time of each of its events. */
public final class ApiTrackModel {

    private final LinkedHashMap<String, Long> events = new LinkedHashMap<>();
    private String url;
    private String code;
    private boolean success;
    private String error;

    public synchronized void dot(String event, long time) {
        events.put(event, time);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError(String error) {
        this.error = error;
    }

    /** The trace as event properties: url, code, success, error and one entry per event. */
    public synchronized HashMap<String, Object> genTrackData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("url", url);
        data.put("code", code);
        data.put("success", success);
        data.put("error", error);
        for (Map.Entry<String, Long> entry : events.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        return data;
    }
}
