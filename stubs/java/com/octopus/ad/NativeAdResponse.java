// Stand-in for Octopus SDK NativeAdResponse: the members the first commit calls.
package com.octopus.ad;

public class NativeAdResponse {
}
