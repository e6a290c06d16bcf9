// Stand-in for Qumeng SDK IMultiAdRequest: the members the first commit calls.
package com.qumeng.advlib.core;

public class IMultiAdRequest {
    public void invokeADV(com.qumeng.advlib.core.AdRequestParam a0) {}
}
