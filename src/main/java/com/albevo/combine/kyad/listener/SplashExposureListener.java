package com.albevo.combine.kyad.listener;

/** A Ky splash ad's events; onTransfer: the splash is over and the app may go on. */
public interface SplashExposureListener extends ExposureListener {
    void onTransfer();
}
