// Stand-in for Umeng union SDK UMNativeAD: a native ad (a picture ad).
package com.umeng.union;

/** A loaded native ad: a picture ad. */
public class UMNativeAD {
    public String getTitle() { return "Ad"; }
    public String getContent() { return "Ad"; }
    public String getImageUrl() { return ""; }
    public boolean isDownloadType() { return false; }
    public void destroy() {}
}
