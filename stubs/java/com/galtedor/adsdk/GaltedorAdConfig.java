// Stand-in for the Galtedor (FL) ad SDK's start settings.
package com.galtedor.adsdk;

/**
 * Debug and oaid are stored, but nothing in this stub reads them.
 */
public class GaltedorAdConfig {

    private String appId;
    private boolean debug;
    private boolean showDownloadToast;
    private String oaid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isShowDownloadToast() {
        return showDownloadToast;
    }

    public void setShowDownloadToast(boolean showDownloadToast) {
        this.showDownloadToast = showDownloadToast;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
