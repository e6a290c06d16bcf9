// Stand-in for Mintegral SDK MBSplashShowListener: the members the first commit calls.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
}
