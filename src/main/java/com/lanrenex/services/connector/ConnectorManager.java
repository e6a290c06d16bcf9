/*
 * Forwards each request to the IConnector it was built with. A RemoteException or a missing
 * connector becomes a log line or a listener error with code -1. Arriving messages reach
 * dispatchers only through the callback that initConfig installs. That callback fans each message
 * out to a static map shared by every ConnectorManager instance; KIMServiceContext builds a fresh
 * manager on each lookup, so registrations outlive any one manager. All four group calls funnel
 * through topic: create and join subscribe, while dismiss and exit unsubscribe.
 */
package com.lanrenex.services.connector;

import android.os.RemoteException;

import com.albevo.player.services.base.Logs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What KIMSdk asks of the connector service, sent over its IConnector: connect, switch user, send
 * messages and keep groups (a group is a topic: create and join subscribe it, dismiss and exit
 * unsubscribe it). Arriving messages go to every registered IConnectorDispatcher.
 */
public class ConnectorManager {
    private static final String TAG = "ConnectorManager";
    /**
     * Keyed by connector name, so registering again under the same name replaces the earlier
     * dispatcher. A concurrent map lets registration run while a message is being fanned out
     * without a ConcurrentModificationException.
     */
    private static final Map<String, IConnectorDispatcher> DISPATCHERS = new ConcurrentHashMap<>();

    /**
     * Null when the published binder is not an IConnector. Every call except
     * addCustomConnectHandler checks it through ready.
     */
    private final IConnector connector;

    public ConnectorManager(IConnector connector) {
        this.connector = connector;
    }

    public void initConfig(ConnectorConfig config) {
        if (!ready("initConfig")) {
            return;
        }
        try {
            // The callback is set before connect, so events raised while connecting reach it. If
            // setActionCallback throws, connect is skipped as well.
            connector.setActionCallback(new ActionCallback() {
                @Override
                public void connected() {
                    Logs.i(TAG, "connected");
                }

                @Override
                public void trackReconnect(String connectorName, String retryCount, String message) {
                    Logs.i(TAG, "reconnect " + connectorName + " #" + retryCount);
                }

                @Override
                public void changeConnector(String connectorName, String retryCount, String message) {
                    Logs.i(TAG, "give up " + connectorName + " after " + retryCount);
                }

                @Override
                public void messageArrived(String message) {
                    // Iteration over the concurrent map's values is weakly consistent: a
                    // dispatcher added during the loop may or may not get this message.
                    for (IConnectorDispatcher dispatcher : DISPATCHERS.values()) {
                        dispatcher.dispatch(message);
                    }
                }
            });
            connector.connect(config);
        } catch (RemoteException e) {
            Logs.e(TAG, "initConfig", e);
        }
    }

    public void connectRemote(ConnectorConfig config) {
        if (!ready("connectRemote")) {
            return;
        }
        try {
            connector.connect(config);
        } catch (RemoteException e) {
            Logs.e(TAG, "connectRemote", e);
        }
    }

    /** Connects again with the current config, which now holds uid. */
    public void changeConnector(String uid) {
        if (!ready("changeConnector")) {
            return;
        }
        try {
            // If disconnect throws, connect is skipped and only the log shows it. The config read
            // here comes from ConnectorConfigManager, not from the uid argument.
            connector.disconnect();
            connector.connect(ConnectorConfigManager.getInstance().getConnectorConfig());
        } catch (RemoteException e) {
            Logs.e(TAG, "changeConnector", e);
        }
    }

    public void addCustomConnectHandler(String connectorName, IConnectorDispatcher dispatcher) {
        // A null name or dispatcher is ignored quietly; a ConcurrentHashMap would otherwise throw
        // NullPointerException on put.
        if (connectorName != null && dispatcher != null) {
            DISPATCHERS.put(connectorName, dispatcher);
        }
    }

    public void sendMsg(String toAccount, String message, OnPublishHandleListener listener) {
        if (!ready("sendMsg")) {
            // The failure is reported synchronously, before returning; with a null listener it
            // appears only in the log.
            if (listener != null) {
                listener.onError(-1, "connector not started");
            }
            return;
        }
        try {
            connector.sendMsg(toAccount, message, listener);
        } catch (RemoteException e) {
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
        }
    }

    public void createGroup(String groupName, OnGroupHandleListener listener) {
        topic(groupName, true, listener);
    }

    public void joinGroup(String groupName, OnGroupHandleListener listener) {
        topic(groupName, true, listener);
    }

    public void dismissGroup(String groupName, OnGroupHandleListener listener) {
        topic(groupName, false, listener);
    }

    public void exitGroup(String groupName, OnGroupHandleListener listener) {
        topic(groupName, false, listener);
    }

    /**
     * Wraps the caller's listener so that a null listener is tolerated. It also makes a
     * RemoteException reach the caller through the same onError path as a connector-side failure,
     * with code -1. Example: joinGroup("g1") subscribes topic "g1", and exitGroup("g1") later
     * unsubscribes it.
     */
    private void topic(String groupName, boolean subscribe, OnGroupHandleListener listener) {
        if (!ready(subscribe ? "subscribe" : "unsubscribe")) {
            if (listener != null) {
                listener.onError(-1, "connector not started");
            }
            return;
        }
        OnTopicHandleListener topicListener = new OnTopicHandleListener() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    listener.onError(code, message);
                }
            }
        };
        try {
            if (subscribe) {
                connector.subscribe(groupName, topicListener);
            } else {
                connector.unsubscribe(groupName, topicListener);
            }
        } catch (RemoteException e) {
            topicListener.onError(-1, e.getMessage());
        }
    }

    /**
     * The action text only labels the log line.
     */
    private boolean ready(String action) {
        if (connector == null) {
            Logs.e(TAG, action + ": connector service not started");
            return false;
        }
        return true;
    }
}
