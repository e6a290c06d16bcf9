package com.albevo.combine.kyad.listener;

import android.view.View;

/** A Ky feed ad's events, with its rendering and closing. */
public interface FeedExposureListener extends ExposureListener {
    void onAdRenderSucceed(View view);

    void onAdClosed();
}
