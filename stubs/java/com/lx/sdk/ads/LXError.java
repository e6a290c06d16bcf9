// Stand-in for LX SDK LXError: the members the first commit calls.
package com.lx.sdk.ads;

public class LXError {
}
