package com.lanrenex.services.connector;

/**
 * A handler registered under a connector name; gets each message that arrives.
 */
public interface IConnectorDispatcher {
    void dispatch(String message);
}
