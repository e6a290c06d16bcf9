// Stand-in for GDT SDK NativeAdContainer: the view group a native ad is bound in.
package com.qq.e.ads.nativ.widget;

/** The frame a native ad's views are bound in. */
public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context context) {
        super(context);
    }
}
