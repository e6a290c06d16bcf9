package com.brirarix.ad.mediation.splash;

import com.brirarix.ad.mediation.base.MLoadParam;

/**
 * A splash load: the base request plus the boot type, the wanted size in px (0 means full screen)
 * and the SDK time-out in ms.
 */
public class MSplashLoadParam extends MLoadParam {

    private int bootType;
    private int splashWidthPx;
    private int splashHeightPx;
    private int timeOut;

    public int getBootType() {
        return bootType;
    }

    public void setBootType(int bootType) {
        this.bootType = bootType;
    }

    public int getSplashWidthPx() {
        return splashWidthPx;
    }

    public void setSplashWidthPx(int splashWidthPx) {
        this.splashWidthPx = splashWidthPx;
    }

    public int getSplashHeightPx() {
        return splashHeightPx;
    }

    public void setSplashHeightPx(int splashHeightPx) {
        this.splashHeightPx = splashHeightPx;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Copies through clone(). A CloneNotSupportedException is rethrown as a RuntimeException.
     */
    public MSplashLoadParam getClone() {
        try {
            return (MSplashLoadParam) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A copy without the activity, so it keeps no Activity reference. */
    public MSplashLoadParam getCloneNoActivity() {
        MSplashLoadParam param = getClone();
        param.setContext(null);
        return param;
    }
}
