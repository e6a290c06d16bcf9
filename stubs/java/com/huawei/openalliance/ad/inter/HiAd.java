// Stand-in for Huawei ads SDK HiAd: the members the first commit calls.
package com.huawei.openalliance.ad.inter;

public class HiAd {
}
