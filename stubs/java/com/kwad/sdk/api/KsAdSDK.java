// Stand-in for Kuaishou SDK KsAdSDK: the members the first commit calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    public com.kwad.sdk.api.KsLoadManager getLoadManager() { return null; }
}
