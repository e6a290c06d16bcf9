package com.brirarix.ad.mediation.nat;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.KMAd;

/**
 * Fixes the loader callbacks to native ads and adds no methods of its own.
 */
public interface IMNativeAdLoaderListener<AD extends KMAd> extends IMLoaderListener<AD> {
}
