// Stand-in for JD SDK IJADExtra: the price of a loaded ad.
package com.jd.ad.sdk.dl.model;

/** The price of a loaded ad. */
public interface IJADExtra {
    default int getPrice() { return 100; }
}
