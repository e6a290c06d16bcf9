// Stand-in for Hailiang SDK AiClkAdManager: the members the first commit calls.
package com.hailiang.advlib.api;

public class AiClkAdManager {
    public java.lang.Object getInstance() { return null; }
}
