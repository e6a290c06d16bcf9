// Stand-in for GDT SDK LADI: the price of a loaded ad.
package com.qq.e.comm.pi;

/** A loaded ad with its price. */
public interface LADI {
    default int getECPM() {
        return 100;
    }
}
