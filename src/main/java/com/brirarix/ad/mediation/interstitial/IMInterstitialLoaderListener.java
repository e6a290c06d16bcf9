/*
 * Interstitial-specific name for the generic loader callback; it adds no methods.
 */
package com.brirarix.ad.mediation.interstitial;

import com.brirarix.ad.mediation.base.IMLoaderListener;
import com.brirarix.ad.mediation.base.KMAd;

public interface IMInterstitialLoaderListener<AD extends KMAd> extends IMLoaderListener<AD> {
}
