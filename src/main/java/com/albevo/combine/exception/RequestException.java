package com.albevo.combine.exception;

/**
 * A failed ad request with its Combine error code (2001 no app id, 2002 interval, 2003 group
 * request, 2005 no result, 2006 unknown group type ...).
 */
public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
