// Stand-in for Huawei ads SDK NativeVideoView: the members the first commit calls.
package com.huawei.openalliance.ad.views;

public class NativeVideoView {
}
