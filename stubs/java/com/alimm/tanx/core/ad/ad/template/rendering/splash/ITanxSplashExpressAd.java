// Stand-in for Tanx SDK ITanxSplashExpressAd: the members the first commit calls.
package com.alimm.tanx.core.ad.ad.template.rendering.splash;

public interface ITanxSplashExpressAd extends com.alimm.tanx.core.ad.ITanxAd {
}
