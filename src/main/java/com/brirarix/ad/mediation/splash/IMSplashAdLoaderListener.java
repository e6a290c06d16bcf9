package com.brirarix.ad.mediation.splash;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.KMAd;

/**
 * Fixes the loader callbacks to splash ads and adds no methods of its own.
 */
public interface IMSplashAdLoaderListener<AD extends KMAd> extends IMLoaderListener<AD> {
}
