// Stand-in for Mintegral SDK MBSplashHandler: a splash that loads at once and shows the placeholder in the container.
package com.mbridge.msdk.out;

import standin.ads.AdPlaceholder;

/** Mintegral splash: preLoad reports loaded; show puts the placeholder into the container. */
public class MBSplashHandler {
    private MBSplashLoadListener loadListener = new MBSplashLoadListener() {};
    private MBSplashShowListener showListener = new MBSplashShowListener() {};

    public MBSplashHandler(String placementId, String unitId) {}

    public void setLoadTimeOut(long seconds) {}
    public void setSplashLoadListener(MBSplashLoadListener listener) { loadListener = listener; }
    public void setSplashShowListener(MBSplashShowListener listener) { showListener = listener; }

    public void preLoad() {
        MBSplashLoadListener l = loadListener;
        AdPlaceholder.post(() -> l.onLoadSuccessed(1));
    }

    public void show(android.view.ViewGroup container) {
        MBSplashShowListener l = showListener;
        AdPlaceholder.into(container, AdPlaceholder.box(container.getContext(), l::onAdClicked, () -> l.onDismiss(1)));
        AdPlaceholder.post(l::onShowSuccessed);
    }

    public void onDestroy() {}
}
