// Stand-in for Mintegral SDK Campaign: the members the first commit calls.
package com.mbridge.msdk.out;

public class Campaign {
    public void getImageUrl() {}
}
