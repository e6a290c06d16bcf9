// Stand-in for Kuaishou SDK KsVideoPlayConfig: the members the first commit calls.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
    }
}
