// Stand-in for GDT SDK ADRewardListener: the members the first commit calls.
package com.qq.e.comm.listeners;

public interface ADRewardListener {
    default void onReward(java.util.Map a0) {}
}
