// Stand-in for Tanx SDK OAIDException: failure to read the OAID.
package com.tanx.onlyid.api;

/** Failure to read the OAID. */
public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
