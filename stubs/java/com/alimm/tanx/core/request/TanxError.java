// Stand-in for Tanx SDK TanxError: an error code and message.
package com.alimm.tanx.core.request;

/** A Tanx error. */
public class TanxError {
    private final int code;
    private final String message;

    public TanxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
