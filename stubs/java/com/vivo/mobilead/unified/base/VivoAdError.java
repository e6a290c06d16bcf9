// Stand-in for vivo SDK VivoAdError: the members the first commit calls.
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public void getCode() {}
    public void getMsg() {}
}
