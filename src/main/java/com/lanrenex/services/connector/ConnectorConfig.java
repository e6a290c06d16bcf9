package com.lanrenex.services.connector;

import com.lanrenex.services.connector.business.model.ConnectionModel;

/**
 * What the connector connects with: the signed-in user's id and the MQTT connection settings.
 */
public class ConnectorConfig {
    private String uid;
    private ConnectionModel connectionModel;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ConnectionModel getConnectionModel() {
        return connectionModel;
    }

    public void setConnectionModel(ConnectionModel connectionModel) {
        this.connectionModel = connectionModel;
    }
}
