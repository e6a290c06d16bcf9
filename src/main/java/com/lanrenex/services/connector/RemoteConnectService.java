/*
 * Hosts the MQTT client behind an in-process IConnector binder. Each binder call maps onto one
 * MqttClient call.
 */
package com.lanrenex.services.connector;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanrenex.services.connector.mq.MqttClient;

/**
 * The service that runs the MQTT client; ConnectorService binds it and publishes its IConnector.
 */
public class RemoteConnectService extends Service {

    private MqttClient client;

    /**
     * Every method except disconnect calls initialize first, so the client is created on first use
     * whatever the call order. disconnect and onDestroy leave a never-created client alone.
     */
    private final IConnector.Stub binder = new IConnector.Stub() {
        @Override
        public void initialize() {
            if (client == null) {
                client = new MqttClient();
            }
        }

        @Override
        public void setActionCallback(ActionCallback callback) {
            initialize();
            client.setActionCallback(callback);
        }

        @Override
        public void connect(ConnectorConfig config) {
            initialize();
            // A null config, or one without a connection model, makes connect do nothing and
            // report no error.
            if (config != null && config.getConnectionModel() != null) {
                client.connect(config.getConnectionModel());
            }
        }

        @Override
        public void disconnect() {
            if (client != null) {
                client.disConnect(null);
            }
        }

        @Override
        public void sendMsg(String toAccount, String message, OnPublishHandleListener listener) {
            initialize();
            client.sendMsg(toAccount, message, listener);
        }

        @Override
        public void subscribe(String topic, OnTopicHandleListener listener) {
            initialize();
            client.subscribeTopic(topic, listener, true);
        }

        @Override
        public void unsubscribe(String topic, OnTopicHandleListener listener) {
            initialize();
            client.unSubscribeTopic(topic, listener, true);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The client is disconnected before the service goes down; if it was never created there
        // is nothing to close.
        if (client != null) {
            client.disConnect(null);
        }
        super.onDestroy();
    }
}
