// Stand-in for Sigmob SDK WindAdError: an error code and message.
package com.sigmob.windad;

/** A Sigmob error. */
public class WindAdError {
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
