package com.lanrenex.services.connector;

import android.content.Context;

import com.lanrenex.base.systemserver.SystemServiceManager;

/**
 * Starts the KIM system services once per process: the connector service, which binds the MQTT
 * service and publishes its binder.
 */
public final class KIMSystemServer {
    private static final KIMSystemServer INSTANCE = new KIMSystemServer();

    private SystemServiceManager serviceManager;

    private KIMSystemServer() {
    }

    public static KIMSystemServer getInstance() {
        return INSTANCE;
    }

    public synchronized void run(Context context) {
        if (serviceManager != null) {
            return;
        }
        serviceManager = new SystemServiceManager(context.getApplicationContext());
        serviceManager.startService(ConnectorService.class);
    }
}
