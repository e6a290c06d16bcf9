package com.albevo.player.servers.http.exception;

/** A server answer that reports failure: the server's code and message. */
public class BusinessException extends RuntimeException {

    private final int code;

    public BusinessException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
