// Stand-in for Sigmob SDK WindCustomController: the members the first commit calls.
package com.sigmob.windad;

public class WindCustomController {
}
