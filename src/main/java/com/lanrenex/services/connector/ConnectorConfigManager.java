/*
 * Process-wide holder of the one ConnectorConfig that connector calls read. It starts as an empty
 * config, so reads return an empty config rather than null until one is set.
 */
package com.lanrenex.services.connector;

/**
 * Holds the connector's config once KIMSdk is initialised.
 */
public final class ConnectorConfigManager {
    private static final ConnectorConfigManager INSTANCE = new ConnectorConfigManager();

    /**
     * Volatile so that a config replaced on one thread is seen by reads on any other thread.
     */
    private volatile ConnectorConfig connectorConfig = new ConnectorConfig();

    private ConnectorConfigManager() {
    }

    public static ConnectorConfigManager getInstance() {
        return INSTANCE;
    }

    public ConnectorConfig getConnectorConfig() {
        return connectorConfig;
    }

    public void setConnectorConfig(ConnectorConfig connectorConfig) {
        this.connectorConfig = connectorConfig;
    }
}
