// Stand-in for the Galtedor (FL) reward video: loads at once; show opens a placeholder dialog whose click rewards and closes.
package com.galtedor.adsdk.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galtedor.adsdk.Placeholder;

public class RewardVideoAd {

    public interface RewardVideoListener {
        default void onADCached() {
        }

        default void onADShow() {
        }

        default void onVideoPlayStart() {
        }

        default void onADClick() {
        }

        default void onVideoComplete() {
        }

        default void onReward() {
        }

        default void onADClose() {
        }

        default void onADError(int code) {
        }
    }

    private final String adId;
    private final RewardVideoListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAd(Context context, String adId, int orientation, RewardVideoListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        // Only a missing or empty adId fails, with code -1; context and orientation are ignored.
        handler.post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onADError(-1);
            } else {
                listener.onADCached();
            }
        });
    }

    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // No video plays; the dialog stays until clicked, and that click fires completion, reward
        // and close.
        dialog.setContentView(Placeholder.create(activity, "FL 激励视频", () -> {
            listener.onADClick();
            listener.onVideoComplete();
            listener.onReward();
            dialog.dismiss();
            listener.onADClose();
        }));
        dialog.show();
        listener.onADShow();
        listener.onVideoPlayStart();
    }
}
