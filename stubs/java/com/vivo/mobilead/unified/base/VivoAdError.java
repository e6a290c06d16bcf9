// Stand-in for vivo SDK VivoAdError: an error code and message.
package com.vivo.mobilead.unified.base;

/** A vivo error. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
