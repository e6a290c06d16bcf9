// Stand-in for LX SDK LXAdSdk: the members the first commit calls.
package com.lx.sdk.ads;

public class LXAdSdk {
}
