/*
 * Singleton entry point that forwards SDK calls to the ConnectorManager registered under
 * ConnectorService.CONNECTOR. Each call builds a fresh KIMServiceContext, looks the manager up by
 * that name and casts it, so the lookup must return a ConnectorManager or the cast throws.
 * initialize stores the config once and passes it to the manager. login and logout act only after
 * initialize, while connectRemote, handler registration, messaging and group calls are forwarded
 * without that check.
 */
package com.lanrenex.services.connector;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK入口
 */
public class KIMSdk {

    public static final String Version = "1.0.0";
    private static final String TAG = "KIMSdk";

    public static final String APP_ID_KY = "1";

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private KIMSdk() {
    }

    /**
     * Holder idiom: the instance is created when Singleton is first loaded on the first
     * getInstance call, and JVM class initialization makes that creation thread-safe.
     */
    public static class Singleton {
        private static final KIMSdk context = new KIMSdk();

        private Singleton() {
        }
    }

    public static KIMSdk getInstance() {
        return Singleton.context;
    }

    /**
     * Starts KIMSystemServer with the given context; it does not touch the initialized flag.
     */
    public void preInitServer(Context context) {
        KIMSystemServer.getInstance().run(context);
    }

    public void initialize(@NonNull ConnectorConfig connectorConfig) {
        // compareAndSet lets only the first call through, even across threads. Later calls are
        // ignored even with a different config, so calling initialize again cannot replace it.
        if (initialized.compareAndSet(false, true)) {
            ConnectorConfigManager.getInstance().setConnectorConfig(connectorConfig);
            KIMServiceContext imServiceContext = new KIMServiceContext();
            ConnectorManager manager = (ConnectorManager) imServiceContext.getSystemService(ConnectorService.CONNECTOR);
            manager.initConfig(connectorConfig);
        }
    }

    public void connectRemote(ConnectorConfig connectorConfig) {
        KIMServiceContext imServiceContext = new KIMServiceContext();
        ConnectorManager manager = (ConnectorManager) imServiceContext.getSystemService(ConnectorService.CONNECTOR);
        manager.connectRemote(connectorConfig);
    }

    public void login(String userName) {
        changeUid(userName);
    }

    public void logout() {
        // Logout is a uid change to the empty string, sent down the same path as login.
        changeUid("");
    }

    private void changeUid(String uid) {
        // Before initialize this is a silent no-op, so a login made too early is lost.
        if (initialized.get()) {
            // The shared config is updated first, then changeConnector is called with the same
            // uid.
            ConnectorConfigManager.getInstance().getConnectorConfig().setUid(uid);
            KIMServiceContext imServiceContext = new KIMServiceContext();
            ConnectorManager manager = (ConnectorManager) imServiceContext.getSystemService(ConnectorService.CONNECTOR);
            manager.changeConnector(uid);
        }
    }

    public void registerConnectorHandler(String connector, IConnectorDispatcher dispatcher) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.addCustomConnectHandler(connector, dispatcher);
    }

    public void sendMessage(String toAccount, String message, OnPublishHandleListener onPublishListener) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.sendMsg(toAccount, message, onPublishListener);
    }

    public void createGroup(String groupName, OnGroupHandleListener onGroupHandleListener) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.createGroup(groupName, onGroupHandleListener);
    }

    public void dismissGroup(String groupName, OnGroupHandleListener onGroupHandleListener) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.dismissGroup(groupName, onGroupHandleListener);
    }

    public void joinGroup(String groupName, OnGroupHandleListener onGroupHandleListener) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.joinGroup(groupName, onGroupHandleListener);
    }

    public void exitGroup(String groupName, OnGroupHandleListener onGroupHandleListener) {
        KIMServiceContext serviceContext = new KIMServiceContext();
        ConnectorManager connectorManager = (ConnectorManager) serviceContext.getSystemService(ConnectorService.CONNECTOR);
        connectorManager.exitGroup(groupName, onGroupHandleListener);
    }

}
