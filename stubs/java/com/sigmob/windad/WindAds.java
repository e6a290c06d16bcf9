// Stand-in for Sigmob SDK WindAds: the members the first commit calls.
package com.sigmob.windad;

public class WindAds {
}
