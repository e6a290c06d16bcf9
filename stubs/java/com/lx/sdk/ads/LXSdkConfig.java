// Stand-in for LX SDK LXSdkConfig: SDK settings.
package com.lx.sdk.ads;

/** SDK settings. */
public class LXSdkConfig {
    public LXSdkConfig setAppId(String appId) { return this; }
    public LXSdkConfig setMultiProcess(boolean multiProcess) { return this; }
    public LXSdkConfig printLog(boolean print) { return this; }
    public LXSdkConfig complianceController(com.lx.sdk.ads.compliance.LXComplianceController controller) { return this; }
}
