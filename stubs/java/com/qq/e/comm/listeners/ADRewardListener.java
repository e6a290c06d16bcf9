// Stand-in for GDT SDK ADRewardListener: reward callback.
package com.qq.e.comm.listeners;

/** Reward callback of a full-screen ad. */
public interface ADRewardListener {
    default void onReward(java.util.Map info) {}
}
