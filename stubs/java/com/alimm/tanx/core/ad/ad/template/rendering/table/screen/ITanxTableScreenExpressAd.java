// Stand-in for Tanx SDK ITanxTableScreenExpressAd: an interstitial shown as a placeholder dialog.
package com.alimm.tanx.core.ad.ad.template.rendering.table.screen;

/** A loaded interstitial ("table screen"): showAd puts up the placeholder dialog. */
public interface ITanxTableScreenExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    void showAd(android.app.Activity activity);
}
