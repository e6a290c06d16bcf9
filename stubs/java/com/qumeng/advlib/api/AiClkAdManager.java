// Stand-in for Qumeng SDK AiClkAdManager: the members the first commit calls.
package com.qumeng.advlib.api;

public class AiClkAdManager {
    public java.lang.Object getInstance() { return null; }
}
