// Stand-in for JD SDK JADYunSdk: the members the first commit calls.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdk {
}
