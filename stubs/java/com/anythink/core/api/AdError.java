// Stand-in for TopOn/AnyThink SDK AdError: the members the first commit calls.
package com.anythink.core.api;

public class AdError {
    public java.lang.String getCode() { return null; }
    public void getDesc() {}
    public java.lang.String getFullErrorInfo() { return null; }
}
