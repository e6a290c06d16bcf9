// Stand-in for Huawei ads SDK NativeVideoView: a native video view.
package com.huawei.openalliance.ad.views;

/** A native video view. */
public class NativeVideoView extends android.widget.FrameLayout {
    public NativeVideoView(android.content.Context context) {
        super(context);
    }
}
