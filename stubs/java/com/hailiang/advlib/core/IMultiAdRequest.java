// Stand-in for Hailiang SDK IMultiAdRequest: the members the first commit calls.
package com.hailiang.advlib.core;

public class IMultiAdRequest {
    public void invokeADV(com.hailiang.advlib.core.AdRequestParam a0) {}
}
