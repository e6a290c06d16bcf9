/*
 * Holds an ad failure's numeric code and message as given at construction; both fields are final,
 * so an instance never changes.
 */
package com.brirarix.ad.mediation.base;

/**
 * An ad error: code and message.
 */
public class MAdError {

    private final int errorCode;
    private final String errorMessage;

    public MAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
