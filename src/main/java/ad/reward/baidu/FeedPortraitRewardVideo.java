/*
 * Shows a NativeResponse as a portrait reward video inside a full-screen dialog built in code.
 * showRewardVideo creates the video view and dialog once, shows the dialog, starts playback, and
 * registers the view with the SDK for clicks and impression. The close button, key listener and
 * dismiss listener are attached to the dialog. videoView and dialog are shared state:
 * CloseClickListener and onDestroy read dialog to dismiss it, and onDestroy also stops the video.
 * Bidding and hashing delegate to the wrapped response, as in the other reward wrappers.
 */
package ad.reward.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.bind.AdEventDispatcher;
import ad.interaction.AdListenerAdapter;
import util.AdUtils;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;

import java.util.ArrayList;
import java.util.List;

public final class FeedPortraitRewardVideo extends MRewardVideo {
    public final NativeResponse nativeResponse;
    /**
     * Null until the first showRewardVideo call. Once it is non-null, the ad counts as already
     * shown.
     */
    public FeedPortraitVideoView videoView;
    public Dialog dialog;
    public final AdListenerAdapter interactionListener = new AdListenerAdapter(this, 9);
    public final AdEventDispatcher videoListener = new AdEventDispatcher(this, 9);

    public FeedPortraitRewardVideo(AdConfig rewardAdConfig, long loadCompletedTimeMillis, String requestId, NativeResponse nativeResponse) {
        super(rewardAdConfig, loadCompletedTimeMillis, requestId);
        this.nativeResponse = nativeResponse;
    }

    @Override
    public final String getAdSource() {
        return "BD";
    }

    @Override
    public final int getBidPrice() {
        return SDKUtil.getBidPrice(nativeResponse);
    }

    @Override
    public final void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, nativeResponse, bundle);
    }

    @Override
    public final void biddingWin(Bundle bundle) {
        super.biddingWin(bundle);
        BiddingHelp.biddingWin(this, nativeResponse, bundle);
    }

    @Override
    public final int hashCodeSDKAd() {
        if (nativeResponse != null) {
            return nativeResponse.hashCode();
        }
        return super.hashCodeSDKAd();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both views are null if the ad was never shown, so each step is guarded.
        if (videoView != null) {
            videoView.stop();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        NativeResponse nativeResponse = this.nativeResponse;
        // The videoView check turns repeat calls into no-ops, so a second call never builds a
        // second dialog.
        if (nativeResponse != null && videoView == null) {
            videoView = new FeedPortraitVideoView(activity);
            videoView.setFeedPortraitListener(videoListener);

            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            // If the window is null, the fullscreen flag and the transparent background are not
            // applied.
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            FrameLayout frameLayout = new FrameLayout(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(layoutParams);
            int videoWidth = AdUtils.dpToPx(320);
            // A frame of 320 by 569 dp is close to a 9:16 portrait shape, since 569 / 320 is about
            // 1.78.
            int videoHeight = AdUtils.dpToPx(569);
            frameLayout.addView(videoView, new ViewGroup.LayoutParams(videoWidth, videoHeight));
            // 关闭按钮
            int dp6 = AdUtils.dpToPx(6f);
            int dp4 = AdUtils.dpToPx(4f);
            TextView closeButton = new TextView(activity);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // These are ARGB values. Alpha 0xcc is 204 of 255, giving white text about 80% opaque;
            // the background below uses alpha 0x33, giving dark gray about 20% opaque.
            closeButton.setTextColor(0xccffffff);
            closeButton.setPadding(dp6, dp4, dp6, dp4);
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(AdUtils.dpToPx(4));
            gd.setColor(0x33222222);
            closeButton.setBackgroundDrawable(gd);
            closeButton.setText("关闭");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the button to the top-right corner, 10 dp in from each edge, over the video.
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.topMargin = AdUtils.dpToPx(10f);
            params.rightMargin = AdUtils.dpToPx(10f);
            closeButton.setLayoutParams(params);
            frameLayout.addView(closeButton);
            closeButton.setOnClickListener(new CloseClickListener(this));

            dialog.setContentView(frameLayout);
            // Touches outside the video frame do not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new dialogs.KeyListener(1));
            dialog.setOnDismissListener(new dialogs.DismissListener(this, 1));
            dialog.show();


            // Ad data is bound and playback started only after the dialog is on screen.
            videoView.setAdData(nativeResponse);
            videoView.play();

            List<View> clickViews = new ArrayList<>();
            clickViews.add(videoView);

            // No separate creative views are passed, so only clicks on videoView reach
            // interactionListener.
            List<View> creativeViews = null;

            nativeResponse.registerViewForInteraction(videoView, clickViews, creativeViews, interactionListener);
            // 信息流原生广告曝光埋点
            nativeResponse.recordImpression(videoView);
        }
    }
}
