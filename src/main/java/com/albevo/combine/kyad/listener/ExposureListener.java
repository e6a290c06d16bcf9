package com.albevo.combine.kyad.listener;

/** What a shown Ky ad tells its owner: it was seen, it was clicked, or it failed. */
public interface ExposureListener {
    void onExposure();

    void onClick();

    void onError(int code, String message);
}
