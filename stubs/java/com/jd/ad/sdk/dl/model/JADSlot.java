// Stand-in for JD SDK JADSlot: the members the first commit calls.
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    public static class Builder {
    }
}
