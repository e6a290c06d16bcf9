// Stand-in for CSJ SDK MediationBaseManager: the mediation side of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation side of a loaded ad: ready until destroyed. */
public class MediationBaseManager {
    private boolean ready = true;

    public boolean isReady() { return ready; }

    public void destroy() { ready = false; }
}
