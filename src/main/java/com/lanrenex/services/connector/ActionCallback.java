package com.lanrenex.services.connector;

/**
 * What the MQTT client tells its owner: connected, a reconnect attempt, a switch of connector after
 * too many failed attempts, and each message that arrived (as the simplified JSON text).
 */
public interface ActionCallback {
    void connected();

    void trackReconnect(String connector, String retryCount, String message);

    void changeConnector(String connector, String retryCount, String message);

    void messageArrived(String message);
}
