// Stand-in for GDT SDK SplashAD: a splash that loads at once and shows the placeholder in the container.
package com.qq.e.ads.splash;

import android.view.ViewGroup;
import standin.ads.AdPlaceholder;

/** GDT splash: fetchAdOnly reports loaded; showAd puts the placeholder into the container. */
public class SplashAD implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(android.content.Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public SplashAD(android.content.Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener);
    }

    public SplashAD(android.content.Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener);
    }

    public void fetchAdOnly() {
        loaded = true;
        AdPlaceholder.post(() -> listener.onADLoaded(android.os.SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), listener::onADClicked, listener::onADDismissed));
        AdPlaceholder.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(5000);
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public java.util.Map<String, Object> getExtraInfo() {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        info.put("request_id", "gdt-" + hashCode());
        return info;
    }
}
