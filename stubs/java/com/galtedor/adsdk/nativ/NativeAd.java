// Stand-in for the Galtedor (FL) native ad request: answers with the asked number of plain ads.
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {

    public interface NativeAdListener {
        default void onADLoaded(List<NativeAdData> ads) {
        }

        default void onADError(int code) {
        }

        default void onNoAD() {
        }
    }

    private final String adId;
    private final int count;
    private final NativeAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeAd(Context context, String adId, int width, int height, int count, NativeAdListener listener) {
        this.adId = adId;
        this.count = count;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
    }

    /**
     * Builds max(1, count) ads locally on the main thread with no request; context, size and mute
     * are ignored.
     */
    public void loadAd() {
        handler.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onNoAD();
                return;
            }
            List<NativeAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeAdData(adId));
            }
            listener.onADLoaded(ads);
        });
    }
}
