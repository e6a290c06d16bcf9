// Stand-in for CSJ SDK MediationExpressRenderListener: the members the first commit calls.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationExpressRenderListener {
}
