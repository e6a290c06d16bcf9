/*
 * One listener object serves two ad SDKs. Baidu video callbacks only log through the held ad cast
 * to BaiduNativeAd. Galtedor callbacks log through the ad cast to FlNativeAd, and exposure and
 * click also report to that ad before notifying its listener, if one is set.
 */
package ad.nativead;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.brirarix.ad.mediation.nat.MNativeAd;
import com.galtedor.adsdk.nativ.NativeAdData;

import app.ad.nativead.FlNativeAd;

/**
 * 处理百度视频回调（INativeVideoListener）和 Galtedor 原生广告回调（NativeAdItemListener）。<br>
 */
public final class NativeAdEventListener implements INativeVideoListener, NativeAdData.NativeAdItemListener {

    /**
     * Baidu callbacks cast this to BaiduNativeAd and Galtedor callbacks to FlNativeAd; a
     * callback from the other SDK throws ClassCastException.
     */
    public final MNativeAd ad;

    /**
     * BaiduNativeAd passes itself here, so each ad has its own listener.
     */
    public NativeAdEventListener(MNativeAd ad) {
        this.ad = ad;
    }

    // Baidu [begin]

    @Override
    public void onProgressUpdate(int percent) {
    }

    @Override
    public void onRenderingStart() {
        ((BaiduNativeAd) ad).log("onRenderingStart: ");
    }

    @Override
    public void onCompletion() {
        ((BaiduNativeAd) ad).log("onCompletion: ");
    }

    @Override
    public void onError() {
        ((BaiduNativeAd) ad).log("onError: ");
    }

    @Override
    public void onPause() {
        ((BaiduNativeAd) ad).log("onPause: ");
    }

    @Override
    public void onResume() {
        ((BaiduNativeAd) ad).log("onResume: ");
    }

    // Baidu [end]

    // Galtedor [begin]

    @Override
    public void onADExposed() {
        ((FlNativeAd) ad).log("onADExposed");
        ((FlNativeAd) ad).onReportShow();

        // Exposure is reported before the listener is told, and a missing listener only skips the
        // notification.
        if (ad.getAdListener() != null) {
            ad.getAdListener().onADExpose();
        }
    }

    @Override
    public void onADClicked() {
        ((FlNativeAd) ad).log("onADClicked");
        ((FlNativeAd) ad).onReportClick();
        // Same order as exposure: report the click, then notify the listener when present.
        if (ad.getAdListener() != null) {
            ad.getAdListener().onADClick();
        }
    }

    /**
     * The remaining Galtedor callbacks only log and change no state.
     */
    @Override
    public void onADClosed() {
        ((FlNativeAd) ad).log("onADClosed");
    }

    @Override
    public void onVideoPlayStart() {
        ((FlNativeAd) ad).log("onVideoPlayStart");
    }

    @Override
    public void onVideoPlayComplete() {
        ((FlNativeAd) ad).log("onVideoPlayComplete");
    }

    @Override
    public void onVideoPlayError(int code) {
        ((FlNativeAd) ad).log("onVideoPlayError:" + code);
    }

    @Override
    public void onInstalled() {
        ((FlNativeAd) ad).log("onInstalled");
    }

    @Override
    public void onDownloadFinished() {
        ((FlNativeAd) ad).log("onDownloadFinished");
    }

    @Override
    public void onDownloadFailed() {
        ((FlNativeAd) ad).log("onDownloadFailed");
    }

    @Override
    public void onStop() {
        ((FlNativeAd) ad).log("onStop");
    }

    @Override
    public void onCancel() {
        ((FlNativeAd) ad).log("onCancel");
    }

    // Galtedor [end]

}
