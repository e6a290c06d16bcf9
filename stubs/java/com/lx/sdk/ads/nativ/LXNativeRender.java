// Stand-in for LX SDK LXNativeRender: the members the first commit calls.
package com.lx.sdk.ads.nativ;

public class LXNativeRender {
}
