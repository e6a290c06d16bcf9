// Stand-in for TopOn/AnyThink SDK ATSplashAdExtraInfo: how a splash ended.
package com.anythink.splashad.api;

/** How a splash ended. */
public class ATSplashAdExtraInfo {
    public static final int DISMISS_TYPE_SKIP = 2;
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() { return dismissType; }
}
