// Stand-in for Huawei ads SDK HiAdSplash: the members the first commit calls.
package com.huawei.openalliance.ad.inter;

public class HiAdSplash {
    public java.lang.Object getInstance(android.content.Context a0) { return null; }
}
