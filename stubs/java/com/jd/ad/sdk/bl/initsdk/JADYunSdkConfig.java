// Stand-in for JD SDK JADYunSdkConfig: the members the first commit calls.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    public static class Builder {
    }
}
