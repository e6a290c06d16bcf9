// Stand-in for Huawei ads SDK AdListener: the members the first commit calls.
package com.huawei.openalliance.ad.inter.listeners;

public interface AdListener {
}
