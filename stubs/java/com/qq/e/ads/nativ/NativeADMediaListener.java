// Stand-in for GDT SDK NativeADMediaListener: the members the first commit calls.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
