// Stand-in for GDT SDK NativeExpressADView: a rendered express ad: the placeholder box.
package com.qq.e.ads.nativ;

/** A rendered express ad: the placeholder box with its price. */
public class NativeExpressADView extends android.widget.FrameLayout implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    public NativeExpressADView(android.content.Context context) {
        super(context);
        addView(standin.ads.AdPlaceholder.box(context, null, null));
    }

    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(android.content.Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(standin.ads.AdPlaceholder.box(context,
                () -> listener.onADClicked(this), () -> listener.onADClosed(this)));
    }

    public void render() {
        if (listener != null) {
            standin.ads.AdPlaceholder.post(() -> {
                listener.onRenderSuccess(this);
                listener.onADExposure(this);
            });
        }
    }

    public void destroy() {}
}
