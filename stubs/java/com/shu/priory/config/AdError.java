// Stand-in for iFlytek SDK AdError: an error code and description.
package com.shu.priory.config;

/** An iFlytek error. */
public class AdError {
    private final int errorCode;
    private final String errorDescription;

    public AdError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorDescription() { return errorDescription; }
}
