// Stand-in for Octopus SDK NativeAd: the members the first commit calls.
package com.octopus.ad;

public class NativeAd {
}
