// Stand-in for Mintegral SDK MBSplashLoadListener: the members the first commit calls.
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
}
