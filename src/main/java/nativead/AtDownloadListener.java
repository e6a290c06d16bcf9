/*
 * Logs download and install events of an AnyThink app-download ad through the owning AtNativeAd's
 * log method. AtNativeAd registers one of these in its constructor and removes it in onDestroy.
 */
package nativead;

import com.anythink.core.api.ATAdInfo;
import com.anythink.dlopt.api.ATAppDownloadListener;

public final class AtDownloadListener implements ATAppDownloadListener {

    /**
     * The owning native ad whose log method records the events; it is set once at construction.
     */
    public final AtNativeAd ad;
    public AtDownloadListener(AtNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
        ad.log("onDownloadStart totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",appName:" + appName);
    }

    @Override
    public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
        ad.log("onDownloadPause totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",appName:" + appName);
    }

    @Override
    public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
        ad.log("onDownloadFinish totalBytes:" + totalBytes + ",appName:" + appName);
    }

    @Override
    public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
        ad.log("onDownloadFail totalBytes:" + totalBytes + ",currBytes:" + currBytes + ",appName:" + appName);
    }

    @Override
    public void onInstalled(ATAdInfo entity, String fileName, String appName) {
        ad.log("onInstalled appName:" + appName);
    }
}
