package com.albevo.player.servers.http.track;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the timing model of each HTTP call in flight, by request id, until the call ends and its
 * trace is sent.
 */
public final class ApiTrackManager {

    private static final ApiTrackManager INSTANCE = new ApiTrackManager();

    private final ConcurrentHashMap<String, ApiTrackModel> models = new ConcurrentHashMap<>();

    public static ApiTrackManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnable() {
        return true;
    }

    /** The model of the request, made on its first event. */
    public ApiTrackModel getApiTrackModel(String requestId) {
        ApiTrackModel model = models.get(requestId);
        if (model == null) {
            model = new ApiTrackModel();
            ApiTrackModel previous = models.putIfAbsent(requestId, model);
            if (previous != null) {
                model = previous;
            }
        }
        return model;
    }

    public void remove(String requestId) {
        models.remove(requestId);
    }
}
