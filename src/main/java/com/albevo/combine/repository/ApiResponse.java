package com.albevo.combine.repository;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every Combine server answer: code 0 is success, data the payload; s marks an
 * encrypted payload.
 */
public class ApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("s")
    private boolean s;
    @SerializedName("data")
    private T data;

    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isS() {
        return s;
    }

    public T getData() {
        return data;
    }
}
