// Stand-in for LX SDK LXError: an error code and message.
package com.lx.sdk.ads;

/** An LX error. */
public class LXError {
    private final int errorCode;
    private final String errorMsg;

    public LXError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
