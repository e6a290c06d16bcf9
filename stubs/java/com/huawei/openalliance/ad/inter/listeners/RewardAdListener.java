// Stand-in for Huawei ads SDK RewardAdListener: the members the first commit calls.
package com.huawei.openalliance.ad.inter.listeners;

public interface RewardAdListener {
}
