// Stand-in for Octopus SDK RewardItem: the members the first commit calls.
package com.octopus.ad;

public class RewardItem {
}
