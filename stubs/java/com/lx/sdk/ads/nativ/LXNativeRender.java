// Stand-in for LX SDK LXNativeRender: native loader: reports one placeholder ad.
package com.lx.sdk.ads.nativ;

/** LX native loader: loadFeedAD reports one placeholder ad. */
public class LXNativeRender {
    private final LXNativeLoadListener listener;

    public LXNativeRender(android.content.Context context, String posId, LXNativeLoadListener listener) {
        this.listener = listener;
    }

    public void loadFeedAD() {
        standin.ads.AdPlaceholder.post(() -> {
            java.util.List<LXNativeRenderData> ads = new java.util.ArrayList<>();
            ads.add(new LXNativeRenderData());
            listener.onADLoaded(ads);
        });
    }
}
