// Stand-in for GDT SDK NativeUnifiedAD: native loader that hands back placeholder ad data.
package com.qq.e.ads.nativ;

import standin.ads.AdPlaceholder;

/** GDT native loader: loadData reports the asked number of placeholder ads. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(android.content.Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public NativeUnifiedAD(android.content.Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        AdPlaceholder.post(() -> {
            java.util.List<NativeUnifiedADData> list = new java.util.ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) list.add(new NativeUnifiedADData());
            listener.onADLoaded(list);
        });
    }
}
