package com.albevo.combine.kyad.listener;

/** A Ky interstitial ad's events, with its closing. */
public interface InterstitialExposureListener extends ExposureListener {
    void onAdClose();
}
