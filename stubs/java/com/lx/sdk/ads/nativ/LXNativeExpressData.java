// Stand-in for LX SDK LXNativeExpressData: the members the first commit calls.
package com.lx.sdk.ads.nativ;

public class LXNativeExpressData {
}
