// Stand-in for GroMore SDK GMAdEcpmInfo: the price of the winning source.
package com.bytedance.msdk.api.v2;

/** The price of the winning source, in cents. */
public class GMAdEcpmInfo {
    public String getPreEcpm() {
        return "100";
    }
}
