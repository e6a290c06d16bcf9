// Stand-in for LX SDK LXComplianceController: the members the first commit calls.
package com.lx.sdk.ads.compliance;

public class LXComplianceController {
}
