// Stand-in for Mintegral SDK MBSplashHandler: the members the first commit calls.
package com.mbridge.msdk.out;

public class MBSplashHandler {
    public MBSplashHandler(java.lang.String a0, java.lang.String a1) {}
    public void preLoad() {}
    public void setLoadTimeOut(long a0) {}
    public void setSplashLoadListener(com.mbridge.msdk.out.MBSplashLoadListener a0) {}
    public void setSplashShowListener(com.mbridge.msdk.out.MBSplashShowListener a0) {}
}
