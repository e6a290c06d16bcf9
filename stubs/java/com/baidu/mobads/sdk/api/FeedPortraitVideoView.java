// Stand-in for Baidu SDK FeedPortraitVideoView: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class FeedPortraitVideoView {
    public FeedPortraitVideoView(android.app.Activity a0) {}
    public void play() {}
    public void setAdData(com.baidu.mobads.sdk.api.NativeResponse a0) {}
    public void setFeedPortraitListener(com.baidu.mobads.sdk.api.IFeedPortraitListener a0) {}
    public void stop() {}
}
