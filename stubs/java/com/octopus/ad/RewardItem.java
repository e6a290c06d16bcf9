// Stand-in for Octopus SDK RewardItem: a granted reward.
package com.octopus.ad;

/** A granted reward. */
public class RewardItem {
    public String getType() { return "reward"; }
    public int getAmount() { return 1; }
}
