// Stand-in for Kuaishou SDK NativeAdExtraData: the members the first commit calls.
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    public void setEnableShake(boolean a0) {}
}
