// Stand-in for Tanx SDK TanxCoreSdk: the members the first commit calls.
package com.alimm.tanx.core;

public class TanxCoreSdk {
    public java.lang.Object getSDKManager() { return null; }
}
