// Stand-in for Mintegral SDK MBRewardVideoHandler: the members the first commit calls.
package com.mbridge.msdk.out;

public class MBRewardVideoHandler {
    public MBRewardVideoHandler(java.lang.String a0, java.lang.String a1) {}
    public void clearBitmapCache() {}
    public void clearVideoCache() {}
    public void load() {}
}
