// Stand-in for JD SDK JADSplashListener: the members the first commit calls.
package com.jd.ad.sdk.splash;

public class JADSplashListener {
    public void onClick() {}
    public void onClose() {}
    public void onExposure() {}
    public void onLoadFailure(int a0, java.lang.String a1) {}
    public void onLoadSuccess() {}
    public void onRenderFailure(int a0, java.lang.String a1) {}
    public void onRenderSuccess(android.view.View a0) {}
}
