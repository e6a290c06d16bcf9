// Stand-in for Kuaishou SDK SdkConfig: the members the first commit calls.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
    }
}
