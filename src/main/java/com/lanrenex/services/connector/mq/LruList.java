package com.lanrenex.services.connector.mq;

import java.util.LinkedHashSet;

/**
 * The last capacity message ids seen, to drop a message delivered twice.
 */
public final class LruList {
    private final int capacity;
    private final LinkedHashSet<String> ids = new LinkedHashSet<>();

    public LruList(int capacity) {
        this.capacity = capacity;
    }

    /** True when id was seen already; otherwise it is remembered, the oldest dropped past capacity. */
    public synchronized boolean filter(String id) {
        if (ids.contains(id)) {
            return true;
        }
        ids.add(id);
        if (ids.size() > capacity) {
            ids.remove(ids.iterator().next());
        }
        return false;
    }
}
