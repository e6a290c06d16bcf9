// Stand-in for Sigmob SDK WindAdOptions: SDK settings.
package com.sigmob.windad;

/** SDK settings. */
public class WindAdOptions {
    public WindCustomController customController;

    public WindAdOptions(String appId, String appKey) {}
}
