// Stand-in for Mintegral SDK MBNativeHandler: the members the first commit calls.
package com.mbridge.msdk.out;

public class MBNativeHandler {
    public java.util.Map getNativeProperties(java.lang.String a0, java.lang.String a1) { return null; }
    public void setAdListener(com.mbridge.msdk.out.NativeListener.NativeAdListener a0) {}
}
