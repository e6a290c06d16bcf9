// Stand-in for LX SDK LXNativeRenderData: the members the first commit calls.
package com.lx.sdk.ads.nativ;

public class LXNativeRenderData {
}
