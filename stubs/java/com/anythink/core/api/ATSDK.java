// Stand-in for TopOn/AnyThink SDK ATSDK: SDK init and start; succeed.
package com.anythink.core.api;

/** TopOn SDK entry: init and start succeed. */
public class ATSDK {
    public static void init(android.content.Context context, String appId, String appKey) {
        standin.ads.AdPlaceholder.watch(context);
    }

    public static void start() {}
}
