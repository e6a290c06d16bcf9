// Stand-in for Beizi SDK BeiZis: SDK init; succeeds.
package com.beizi.fusion;

/** Beizi SDK entry: init succeeds. */
public class BeiZis {
    public static void init(android.content.Context context, String appId, BeiZiCustomController controller, String gaid, String oaid) {
        standin.ads.AdPlaceholder.watch(context);
    }

    public static String getSdkVersion() {
        return "4.90.0";
    }
}
