package com.lanrenex.services.connector;

import com.lanrenex.base.systemserver.BinderRegistry;

/**
 * Looks up the KIM system services by name, like Context.getSystemService: the connector service
 * gives a ConnectorManager over the binder it published.
 */
public class KIMServiceContext {

    public Object getSystemService(String name) {
        if (ConnectorService.CONNECTOR.equals(name)) {
            return new ConnectorManager(IConnector.Stub.asInterface(BinderRegistry.getBinder(name)));
        }
        return null;
    }
}
