// Stand-in for Octopus SDK Octopus: SDK init; succeeds.
package com.octopus.ad;

/** Octopus SDK entry: init succeeds. */
public class Octopus {
    public static void init(android.content.Context context, String appId, OctopusAdSdkController controller) {
        standin.ads.AdPlaceholder.watch(context);
    }

    public static void setIsDownloadDirect(boolean direct) {}
}
