// Stand-in for GDT SDK UnifiedInterstitialAD: an interstitial (also full screen) shown as a placeholder dialog.
package com.qq.e.ads.interstitial2;

import standin.ads.AdPlaceholder;

/** GDT interstitial: a load reports received, cached and rendered; a show puts up the placeholder dialog. */
public class UnifiedInterstitialAD implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    private final android.app.Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private com.qq.e.comm.listeners.ADRewardListener rewardListener;
    private boolean loaded;
    private android.app.Dialog shown;

    public UnifiedInterstitialAD(android.app.Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(android.app.Activity activity, String posId, UnifiedInterstitialADListener listener, java.util.Map<String, String> extra, String token) {
        this(activity, posId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setRewardListener(com.qq.e.comm.listeners.ADRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setVideoOption(com.qq.e.ads.cfg.VideoOption option) {}

    /**
     * Loading here never fails and fetches nothing: it always reports received, cached and
     * rendered, while the GDT SDK requests an ad for the position and may report onNoAD.
     */
    public void loadAD() {
        loaded = true;
        AdPlaceholder.post(() -> {
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        show(activity);
    }

    public void show(android.app.Activity activity) {
        loaded = false;
        shown = AdPlaceholder.fullScreenDialog(activity, listener::onADClicked, listener::onADClosed);
        AdPlaceholder.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            if (rewardListener != null) rewardListener.onReward(new java.util.HashMap<>());
        });
    }

    public void showFullScreenAD(android.app.Activity activity) {
        show(activity);
    }

    public boolean isValid() {
        return loaded;
    }

    public java.util.Map<String, Object> getExtraInfo() {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        info.put("request_id", "gdt-" + hashCode());
        return info;
    }

    /** Closes the shown placeholder, reporting the close as its "Close" control does. */
    public void close() {
        if (shown == null || !shown.isShowing()) return;
        shown.dismiss();
        shown = null;
        AdPlaceholder.post(listener::onADClosed);
    }

    public void destroy() {}
}
