/*
 * Maps server names to HttpServer objects in a TreeMap ordered by Strings.COMPARATOR_ASC, filled
 * from the constructor's varargs and read under a read-write lock. getServer falls back to the
 * default name when given an empty name, and throws NullPointerException when no server matches.
 * Callers therefore always get a server or an exception, never null.
 */
package com.lanrenex.datasource.repository.http.configuration;

import com.lanrenex.toolkits.java.Arrays;
import com.lanrenex.toolkits.java.Strings;

import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SimpleHttpServerManager implements HttpServerManager {


    private final TreeMap<String, HttpServer> serverMap;
    private final ReadWriteLock serverLock;
    private volatile boolean initialized;
    private String defaultServerName;


    public SimpleHttpServerManager(String defaultServerName, HttpServer... servers) {
        serverMap = new TreeMap<>(Strings.COMPARATOR_ASC);
        serverLock = new ReentrantReadWriteLock();
        if (initialized) {
            return;
        }
        initialized = true;
        if (!Arrays.isNotEmpty(servers)) throw new NullPointerException("servers should not be " +
                "null");
        for (HttpServer s : servers) {
            // Null entries are skipped. When two servers share a name under the comparator, the
            // later one wins.
            addServer(s);
        }
        if (Strings.isEmpty(defaultServerName)) throw new NullPointerException("default server " +
                "should not be null");
        // The default name is not checked against the map. A missing default shows up only when
        // getServer is called with an empty name and throws.
        this.defaultServerName = defaultServerName;
    }


    private void addServer(HttpServer httpServer) {
        if (null != httpServer) {
            final String url = httpServer.getName();
            final Lock writeLock = serverLock.writeLock();
            try {
                writeLock.lock();
                serverMap.put(url, httpServer);
            } finally {
                writeLock.unlock();
            }
        }
    }


    @Override
    public HttpServer getServer(String name) {
        if (Strings.isEmpty(name)) name = defaultServerName;
        HttpServer server = null;
        final Lock lock = serverLock.readLock();
        try {
            lock.lock();
            server = serverMap.get(name);
        } finally {
            lock.unlock();
        }
        if (server == null) throw new NullPointerException("can not find " +
                name + " server");
        return server;
    }
}
