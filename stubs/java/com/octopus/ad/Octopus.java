// Stand-in for Octopus SDK Octopus: the members the first commit calls.
package com.octopus.ad;

public class Octopus {
}
