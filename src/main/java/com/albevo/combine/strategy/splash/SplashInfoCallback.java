package com.albevo.combine.strategy.splash;

import com.albevo.combine.exception.RequestException;

/** The splash ad group of a position as JSON, for a splash the app renders itself. */
public interface SplashInfoCallback {
    void onLoadSucceed(String requestId, String adGroupJson);

    void onLoadFailed(RequestException exception);
}
