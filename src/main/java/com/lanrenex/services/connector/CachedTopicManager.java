/*
 * Keeps one shared, insertion-ordered set of topic names; every method locks the single instance,
 * and reads return a snapshot list in the order topics were first added.
 */
package com.lanrenex.services.connector;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The topics subscribed at runtime, kept so they are subscribed again after a reconnect.
 */
public final class CachedTopicManager {
    private static final CachedTopicManager INSTANCE = new CachedTopicManager();

    private final LinkedHashSet<String> topics = new LinkedHashSet<>();

    private CachedTopicManager() {
    }

    public static CachedTopicManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<String> getCachedTopics() {
        return new ArrayList<>(topics);
    }

    public synchronized void cachedTopic(String topic) {
        // A topic already present is not added twice and keeps its first position.
        topics.add(topic);
    }

    public synchronized void removeTopic(String topic) {
        topics.remove(topic);
    }
}
