// Stand-in for JD SDK JADFeed: the members the first commit calls.
package com.jd.ad.sdk.feed;

public class JADFeed {
    public JADFeed(android.app.Activity a0, com.jd.ad.sdk.dl.model.JADSlot a1) {}
    public void destroy() {}
    public void loadAd(com.jd.ad.sdk.feed.JADFeedListener a0) {}
}
