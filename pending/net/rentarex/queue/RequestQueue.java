/*
 * Keeps one process-wide list of cache and callback entries, ordered by priority, and guards it
 * with a read-write lock pair. enqueue appends under the write lock and sorts the list again.
 * Every entry gets priority 1, and Collections.sort is stable, so the list stays in insertion
 * order.
 */
package net.rentarex.queue;

import anetwork.channel.cache.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RequestQueue {

    /**
     * Shared by every caller in the process; enqueue changes it only while holding writeLock.
     */
    public static final ArrayList<QueueEntry> pending = new ArrayList<>();

    public static final ReentrantReadWriteLock.ReadLock readLock;
    public static final ReentrantReadWriteLock.WriteLock writeLock;

    static {
        // Both locks come from one ReentrantReadWriteLock, so holders of readLock and holders of
        // writeLock exclude each other.
        ReentrantReadWriteLock rrwl = new ReentrantReadWriteLock();
        readLock = rrwl.readLock();
        writeLock = rrwl.writeLock();
    }

    public static void enqueue(anet.channel.b.a_2 cache, RequestCallback callback) {
        writeLock.lock();
        try {
            pending.add(new QueueEntry(cache, callback));
            // Sorts the whole list on every add; with equal priorities the stable sort keeps
            // arrival order.
            Collections.sort(pending);
        } finally {
            writeLock.unlock();
        }

    }

    public static final class QueueEntry implements Comparable<QueueEntry> {
        public final Cache cache;
        public final RequestCallback callback;
        public final int priority;

        public QueueEntry(anet.channel.b.a_2 cache, RequestCallback callback) {
            this.cache = cache;
            this.callback = callback;
            this.priority = 1;
        }

        @Override
        public int compareTo(QueueEntry another) {
            // With priority fixed at 1 this always returns 0, so every pair of entries compares
            // equal.
            return this.priority - another.priority;
        }
    }

}
