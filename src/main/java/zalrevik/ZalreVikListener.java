/*
 * Receives a Baidu splash ad's interaction callbacks and routes them to the wrapping ZalreVikAd.
 * Most callbacks only log. Click and exposure first record a report on the wrapper and then notify
 * its listener, and dismissal goes through notifyDismissed.
 */
package zalrevik;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

public final class ZalreVikListener implements SplashInteractionListener {

    public final ZalreVikAd wrapper;

    public ZalreVikListener(ZalreVikAd wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onADLoaded() {
        wrapper.log("广告请求成功");
    }

    @Override
    public void onAdFailed(String msg) {
        wrapper.log("广告加载失败:" + msg);
    }

    @Override
    public void onAdPresent() {
        wrapper.log("onAdPresent");
    }

    @Override
    public void onAdClick() {
        wrapper.log("广告被点击");
        // The click report happens even when no listener is set. Only the listener call depends on
        // the null check.
        wrapper.onReportClick();
        if (ZalreVikAd.listenerForClickCheck(wrapper) != null) {
            ZalreVikAd.listenerForClick(wrapper).onADClick();
        }
    }

    @Override
    public void onLpClosed() {
        wrapper.log("广告落地页关闭");
    }

    @Override
    public void onAdDismissed() {
        wrapper.log("广告关闭");
        ZalreVikAd.notifyDismissed(wrapper);
    }

    @Override
    public void onAdCacheSuccess() {
        wrapper.log("广告物料缓存成功");
    }

    @Override
    public void onAdCacheFailed() {
        wrapper.log("广告物料缓存失败");
    }

    @Override
    public void onAdSkip() {
        wrapper.log("onAdSkip");
    }

    @Override
    public void onAdExposed() {
        wrapper.log("onAdExposed");
        // Exposure is reported on the wrapper before the listener check, so it is recorded even
        // without a listener.
        wrapper.onReportShow();
        if (ZalreVikAd.listenerForExposeCheck(wrapper) != null) {
            ZalreVikAd.listenerForExpose(wrapper).onADExpose();
        }
    }
}
