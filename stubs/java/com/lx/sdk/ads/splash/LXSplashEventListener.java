// Stand-in for LX SDK LXSplashEventListener: the members the first commit calls.
package com.lx.sdk.ads.splash;

public interface LXSplashEventListener {
}
