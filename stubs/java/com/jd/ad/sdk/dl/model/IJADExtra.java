// Stand-in for JD SDK IJADExtra: the members the first commit calls.
package com.jd.ad.sdk.dl.model;

public class IJADExtra {
    public void getPrice() {}
}
