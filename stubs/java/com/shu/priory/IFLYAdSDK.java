// Stand-in for iFlytek SDK IFLYAdSDK: SDK init; succeeds.
package com.shu.priory;

/** iFlytek SDK entry: init succeeds. */
public class IFLYAdSDK {
    public static void init(android.content.Context context) {
        standin.ads.AdPlaceholder.watch(context);
    }
}
