/*
 * Plain mutable holder for the MQTT settings that MqttClient reads when it connects, retries and
 * subscribes. It does no validation, so a missing value shows up only when MqttClient uses it.
 */
package com.lanrenex.services.connector.business.model;

import java.util.List;

public class ConnectionModel {

    private String clientId;
    private String account;
    /**
     * Sent as the MQTT password through toCharArray, so it must be non-null before
     * MqttClient.connect.
     */
    private String token;

    /**
     * Each topic is subscribed after every successful connect. MqttClient iterates this list
     * without a null check, so use an empty list rather than null.
     */
    private List<String> topics;

    private String ip;
    private String port;

    /**
     * Used as the MQTT keep-alive interval, in seconds.
     */
    private int heartBeatSeconds;
    /**
     * How many retries MqttClient makes before it reports changeConnector and disconnects.
     */
    private int reconnectCount;
    /**
     * Seconds between retries; MqttClient multiplies this by 1000, so 5 gives a 5000 ms delay.
     */
    private int reconnectIntervalTime;
    private boolean cleanSession;


    public String getAccount() {
        return account;
    }

    public String getClientId() {
        return clientId;
    }

    public int getHeartBeatSeconds() {
        return heartBeatSeconds;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public int getReconnectIntervalTime() {
        return reconnectIntervalTime;
    }

    public String getToken() {
        return token;
    }

    public List<String> getTopics() {
        return topics;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setHeartBeatSeconds(int heartBeatSeconds) {
        this.heartBeatSeconds = heartBeatSeconds;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public void setReconnectIntervalTime(int reconnectIntervalTime) {
        this.reconnectIntervalTime = reconnectIntervalTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    @Override
    public String toString() {
        // The token is left out, so logging the model does not print it.
        return "ConnectionModel{" +
                "account='" + account + '\'' +
                ", cleanSession=" + cleanSession +
                ", clientId='" + clientId + '\'' +
                ", heartBeatSeconds=" + heartBeatSeconds +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", reconnectCount=" + reconnectCount +
                ", reconnectIntervalTime=" + reconnectIntervalTime +
                ", topics=" + topics +
                '}';
    }
}
