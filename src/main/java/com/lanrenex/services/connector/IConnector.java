package com.lanrenex.services.connector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The connector service's interface, handed out as its binder: connect and disconnect the MQTT
 * client, send messages, subscribe and unsubscribe topics, and receive its events.
 */
public interface IConnector extends IInterface {
    void initialize() throws RemoteException;

    void setActionCallback(ActionCallback callback) throws RemoteException;

    void connect(ConnectorConfig config) throws RemoteException;

    void disconnect() throws RemoteException;

    void sendMsg(String toAccount, String message, OnPublishHandleListener listener) throws RemoteException;

    void subscribe(String topic, OnTopicHandleListener listener) throws RemoteException;

    void unsubscribe(String topic, OnTopicHandleListener listener) throws RemoteException;

    /** The binder side, in the app's own process. */
    abstract class Stub extends Binder implements IConnector {
        /** The connector behind binder, or null when binder is none. */
        public static IConnector asInterface(IBinder binder) {
            return binder instanceof IConnector ? (IConnector) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
