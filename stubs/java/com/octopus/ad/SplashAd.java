// Stand-in for Octopus SDK SplashAd: the members the first commit calls.
package com.octopus.ad;

public class SplashAd {
}
