// Stand-in for Sigmob SDK WindAdOptions: the members the first commit calls.
package com.sigmob.windad;

public class WindAdOptions {
}
