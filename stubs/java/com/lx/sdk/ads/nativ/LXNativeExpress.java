// Stand-in for LX SDK LXNativeExpress: express feed loader: reports one placeholder express ad.
package com.lx.sdk.ads.nativ;

/** LX express feed loader: loadAD reports one placeholder express ad. */
public class LXNativeExpress {
    private final android.content.Context context;
    private final LXNativeExpressListener listener;

    public LXNativeExpress(android.content.Context context, String posId, LXNativeExpressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        standin.ads.AdPlaceholder.post(() -> {
            java.util.List<LXNativeExpressData> ads = new java.util.ArrayList<>();
            ads.add(new LXNativeExpressData(context));
            listener.onADLoaded(ads);
        });
    }
}
