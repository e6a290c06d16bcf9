// Stand-in for GDT SDK NativeExpressAD: express ad callbacks.
package com.qq.e.ads.nativ;

/** Express ads: loadAD reports the asked number of placeholder views loaded, then rendered when render() is called. */
public class NativeExpressAD {
    private final android.content.Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(android.content.Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public NativeExpressAD(android.content.Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this(context, size, posId, listener);
    }

    /**
     * Never fails or fetches: always delivers count placeholder views and ignores size and
     * position; the GDT SDK requests ads and may report onNoAD.
     */
    public void loadAD(int count) {
        standin.ads.AdPlaceholder.post(() -> {
            java.util.List<NativeExpressADView> views = new java.util.ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }

    /** Express ad callbacks. */
    public interface NativeExpressADListener {
        default void onADLoaded(java.util.List<NativeExpressADView> list) {}
        default void onNoAD(com.qq.e.comm.util.AdError error) {}
        default void onRenderFail(NativeExpressADView view) {}
        default void onRenderSuccess(NativeExpressADView view) {}
        default void onADExposure(NativeExpressADView view) {}
        default void onADClicked(NativeExpressADView view) {}
        default void onADClosed(NativeExpressADView view) {}
        default void onADLeftApplication(NativeExpressADView view) {}
    }
}
