// Stand-in for Tanx SDK ITanxSplashExpressAd: a splash whose view is the placeholder.
package com.alimm.tanx.core.ad.ad.template.rendering.splash;

/** A loaded splash: its view is the placeholder. */
public interface ITanxSplashExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
    android.view.View getAdView();
}
