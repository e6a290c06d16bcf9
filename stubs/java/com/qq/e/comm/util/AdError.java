// Stand-in for GDT SDK AdError: the members the first commit calls.
package com.qq.e.comm.util;

public class AdError {
    public int getErrorCode() { return 0; }
    public java.lang.String getErrorMsg() { return null; }
}
