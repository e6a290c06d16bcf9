// Stand-in for LX SDK LXSdkConfig: the members the first commit calls.
package com.lx.sdk.ads;

public class LXSdkConfig {
}
