// Stand-in for JD SDK JADYunSdk: SDK init; succeeds.
package com.jd.ad.sdk.bl.initsdk;

/** JD SDK entry: init succeeds. */
public class JADYunSdk {
    public static void init(android.app.Application application, JADYunSdkConfig config) {
        standin.ads.AdPlaceholder.watch(application);
    }
}
