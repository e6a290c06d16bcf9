/*
 * Shows a loaded Kuaishou draw ad as a reward video. showRewardVideo first sets the interaction
 * listener, then asks the ad for its view and puts it in a full-screen dialog. Shows and clicks
 * are reported and forwarded, the end of play earns the reward, and dismissing the dialog reports
 * the close. Bidding loss runs the base handling and then BiddingHelp with the SDK ad.
 */
package ks;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brirarix.ad.core.base.AdConfig;
import com.brirarix.ad.mediation.base.BiddingHelp;
import com.brirarix.ad.mediation.base.SDKUtil;
import com.brirarix.ad.mediation.rewardvideo.IMRewardVideoListener;
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo;
import com.kwad.sdk.api.KsDrawAd;

/**
 * A loaded Kuaishou draw (full-screen feed) ad used as a reward video: its view is shown in a
 * full-screen dialog; the finished video earns the reward and closing the dialog closes the ad.
 */
public final class KsDrawAdWrapper extends MRewardVideo {

    public final KsDrawAd drawAd;

    public KsDrawAdWrapper(AdConfig adConfig, long loadSucTime, String requestId, KsDrawAd drawAd) {
        super(adConfig, loadSucTime, requestId);
        this.drawAd = drawAd;
    }

    @Override
    public String getAdSource() {
        return "KS";
    }

    @Override
    public int getBidPrice() {
        return SDKUtil.getBidPrice(drawAd);
    }

    @Override
    public void biddingLoss(Bundle bundle) {
        super.biddingLoss(bundle);
        BiddingHelp.biddingLoss(this, drawAd, bundle);
    }

    @Override
    public Object getSDKAd() {
        return drawAd;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        log("showRewardVideo");
        // With no ad nothing is shown and no host callback fires.
        if (drawAd == null) {
            return;
        }
        // The listener is set before the view is fetched, so it is already in place when the
        // dialog shows the ad.
        drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                onReportShow();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADExpose();
                }
            }

            @Override
            public void onAdClicked() {
                onReportClick();
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onADClick();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                // Play end is reported as "finished" and then "cbok", with onVideoComplete before
                // onReward. A dialog closed before the end gives no reward.
                onReportVideo("finished");
                IMRewardVideoListener listener = getAdListener();
                if (listener != null) {
                    listener.onVideoComplete();
                }
                onReportVideo("cbok");
                if (listener != null) {
                    listener.onReward(MRewardVideo.getRewardParam(true));
                }
            }
        });
        View drawView = drawAd.getDrawView(activity);
        // Without a view no dialog is made, so onADClose never fires for this show.
        if (drawView == null) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(drawView);
        // Any way the dialog closes, including the back key, reports "closed" and tells the host.
        dialog.setOnDismissListener(d -> {
            onReportVideo("closed");
            IMRewardVideoListener listener = getAdListener();
            if (listener != null) {
                listener.onADClose();
            }
        });
        dialog.show();
    }
}
