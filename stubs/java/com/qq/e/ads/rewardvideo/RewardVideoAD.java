// Stand-in for GDT SDK RewardVideoAD: a reward video shown as a full-screen placeholder that grants its reward.
package com.qq.e.ads.rewardvideo;

import standin.ads.AdPlaceholder;

/** GDT reward video: loadAD reports loaded and cached; showAD shows the placeholder and grants the reward. */
public class RewardVideoAD implements com.qq.e.comm.pi.IBidding, com.qq.e.comm.pi.LADI {
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(android.content.Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
        AdPlaceholder.watch(context);
    }

    public RewardVideoAD(android.content.Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public void loadAD() {
        loaded = true;
        AdPlaceholder.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(android.app.Activity activity) {
        loaded = false;
        AdPlaceholder.fullScreen(activity, listener::onADClick, listener::onADClose);
        AdPlaceholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            java.util.Map<String, Object> info = new java.util.HashMap<>();
            info.put("transId", "gdt-" + hashCode());
            listener.onReward(info);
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
