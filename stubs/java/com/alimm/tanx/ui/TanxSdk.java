// Stand-in for Tanx SDK TanxSdk: the members the first commit calls.
package com.alimm.tanx.ui;

public class TanxSdk {
    public java.lang.Object getSDKManager() { return null; }
}
