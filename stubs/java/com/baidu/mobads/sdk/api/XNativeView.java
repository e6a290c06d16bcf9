// Stand-in for Baidu SDK XNativeView: the members the first commit calls.
package com.baidu.mobads.sdk.api;

public class XNativeView extends android.widget.FrameLayout {
    public XNativeView(android.content.Context a0) { super(a0); }
    public void render() {}
    public void setNativeItem(com.baidu.mobads.sdk.api.NativeResponse a0) {}
    public void setNativeVideoListener(com.baidu.mobads.sdk.api.INativeVideoListener a0) {}
    public void setUseDownloadFrame(boolean a0) {}
    public void setVideoMute(boolean a0) {}
}
