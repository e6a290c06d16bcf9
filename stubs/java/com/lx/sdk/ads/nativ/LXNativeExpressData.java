// Stand-in for LX SDK LXNativeExpressData: an express ad whose view is the placeholder.
package com.lx.sdk.ads.nativ;

/** A loaded express ad: its view is the placeholder, which reports click and close. */
public class LXNativeExpressData {
    private final android.content.Context context;
    private LXNativeExpressEventListener listener = new LXNativeExpressEventListener() {};
    private android.view.View view;

    public LXNativeExpressData(android.content.Context context) {
        this.context = context;
    }

    public void setNativeExpressEventListener(LXNativeExpressEventListener listener) { this.listener = listener; }

    public android.view.View getExpressView() {
        if (view == null) {
            view = standin.ads.AdPlaceholder.box(context, () -> listener.onADClicked(), () -> listener.onClosed());
            standin.ads.AdPlaceholder.post(() -> listener.onADExposed());
        }
        return view;
    }

    public int getEcpm() { return 100; }
    public void render() { standin.ads.AdPlaceholder.post(() -> listener.onRenderSuccess()); }
    public void destroy() {}
}
