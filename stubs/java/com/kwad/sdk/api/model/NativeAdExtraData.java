// Stand-in for Kuaishou SDK NativeAdExtraData: native request options.
package com.kwad.sdk.api.model;

/** Native request options. */
public class NativeAdExtraData {
    public void setEnableShake(boolean enable) {}
}
