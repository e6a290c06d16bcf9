// Stand-in for a FengLan (galtedor) SDK internal: handler of Tanx bidding results inside the SDK.
package com.galtedor.adsdk.ext.c;

/** Receives the Tanx bidding results the SDK's requests get back. */
public final class h_2 {
    private h_2() {
    }

    /** Tanx bidding results handed to the SDK; the stand-in keeps no bidding state. */
    public static void e(java.util.List<?> results) {
    }

    /** Tanx bidding results handed to the SDK; the stand-in keeps no bidding state. */
    public static void d(java.util.List<?> results) {
    }
}
