// Stand-in for GroMore SDK AdError: an error code and message.
package com.bytedance.msdk.api;

/** A GroMore error. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + "|" + message;
    }
}
