// Stand-in for Huawei ads SDK AppDownloadButton: the members the first commit calls.
package com.huawei.openalliance.ad.views;

public class AppDownloadButton {
    public void performClick() {}
    public void setVisibility(int a0) {}
}
