// Stand-in for Mintegral SDK Frame: the members the first commit calls.
package com.mbridge.msdk.out;

public class Frame {
}
