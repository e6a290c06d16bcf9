// Stand-in for the Galtedor (FL) splash ad: loads at once, shows a placeholder that closes on click.
package com.galtedor.adsdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.galtedor.adsdk.Placeholder;

public class SplashAd {

    public interface SplashAdListener {
        default void onADLoaded(long expireTimestamp) {
        }

        default void onADError(int code) {
        }

        default void onNoAD() {
        }

        default void onADPresent() {
        }

        default void onADClicked() {
        }

        default void onADDismissed() {
        }

        default void onADTick(long leftTimeMillis) {
        }
    }

    private final Context context;
    private final String adId;
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public SplashAd(Context context, String adId, SplashAdListener listener) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAdOnly() {
        handler.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onNoAD();
            } else {
                loaded = true;
                // Any non-empty adId loads, expiring 30 minutes from now; getECPM is fixed at 0.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            }
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return 0;
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        // No countdown runs, so onADTick never fires and only a click dismisses.
        container.addView(Placeholder.create(container.getContext(), "FL 开屏广告", () -> {
            listener.onADClicked();
            listener.onADDismissed();
        }));
        listener.onADPresent();
    }
}
