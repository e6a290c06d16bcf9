// Stand-in for Tanx SDK ExposeManager: exposure reporting, kept.
package com.alimm.tanx.core.ad.event.track.expose;

/** Exposure reporting of the SDK; the stand-in reports nothing. */
public class ExposeManager {
    public static void a(Object manager, Object request, Object listener) {}
}
