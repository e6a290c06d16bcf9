// Stand-in for LX SDK LXSplash: the members the first commit calls.
package com.lx.sdk.ads.splash;

public class LXSplash {
}
