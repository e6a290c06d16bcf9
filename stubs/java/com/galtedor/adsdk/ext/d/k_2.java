// Stand-in for a FengLan (galtedor) SDK internal: handler of Tanx bidding results inside the SDK.
package com.galtedor.adsdk.ext.d;

/** Receives the Tanx bidding results the SDK's requests get back. */
public final class k_2 {
    private k_2() {
    }

    /** Tanx bidding results handed to the SDK; the stand-in keeps no bidding state. */
    public static void b(java.util.List<?> results) {
    }
}
