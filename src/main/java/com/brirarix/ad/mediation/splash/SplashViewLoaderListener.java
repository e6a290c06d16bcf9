package com.brirarix.ad.mediation.splash;

import java.util.List;

/**
 * A splash load result as the cold-start screen takes it: loaded or not, with a code and message.
 * Code 0 is success; a failure's code is the SDK code when it is a number, else -1.
 */
public interface SplashViewLoaderListener extends IMSplashAdLoaderListener<MSplashAd> {

    void onLoadResult(boolean success, int code, String message);

    void onShowResult(boolean success, int code, String message);

    @Override
    default void onAdLoadSuccess(List<MSplashAd> list) {
        onLoadResult(true, 0, null);
    }

    @Override
    default void onAdLoadFail(String code, String message) {
        int errorCode;
        try {
            errorCode = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            errorCode = -1;
        }
        onLoadResult(false, errorCode, message);
    }
}
