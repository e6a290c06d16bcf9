// Stand-in for Tanx SDK ExposeManager: the members the first commit calls.
package com.alimm.tanx.core.ad.event.track.expose;

public class ExposeManager {
}
