// Stand-in for Octopus SDK RewardVideoAd: the members the first commit calls.
package com.octopus.ad;

public class RewardVideoAd {
}
