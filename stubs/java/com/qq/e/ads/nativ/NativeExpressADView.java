// Stand-in for GDT SDK NativeExpressADView: a rendered express ad: the placeholder box.
package com.qq.e.ads.nativ;

/** A rendered express ad: the placeholder box with its price. */
public class NativeExpressADView extends android.widget.FrameLayout implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    public NativeExpressADView(android.content.Context context) {
        super(context);
        addView(standin.ads.AdPlaceholder.box(context, null, null));
    }

    public void render() {}

    public void destroy() {}
}
