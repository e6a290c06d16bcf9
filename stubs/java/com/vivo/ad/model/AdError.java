// Stand-in for vivo SDK AdError: the members the first commit calls.
package com.vivo.ad.model;

public class AdError {
    public void getErrorCode() {}
    public void getErrorMsg() {}
}
