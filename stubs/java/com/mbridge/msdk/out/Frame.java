// Stand-in for Mintegral SDK Frame: a frame of native ads.
package com.mbridge.msdk.out;

/** A frame of native ads. */
public class Frame {
    public java.util.List<Campaign> getCampaigns() { return new java.util.ArrayList<>(); }
}
