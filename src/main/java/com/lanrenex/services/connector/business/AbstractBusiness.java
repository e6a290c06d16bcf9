package com.lanrenex.services.connector.business;

/**
 * Base of the connector's business calls; each call ends in a HandleResult.
 */
public abstract class AbstractBusiness {

    /** The outcome a business call hands on. */
    public static class HandleResult {
    }
}
