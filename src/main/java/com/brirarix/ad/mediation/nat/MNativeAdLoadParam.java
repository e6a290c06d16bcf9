package com.brirarix.ad.mediation.nat;

import com.brirarix.ad.mediation.base.MLoadParam;

/**
 * A native load: the base request plus the image size the host accepts, in px (0 means any).
 */
public class MNativeAdLoadParam extends MLoadParam {

    private int imageAcceptedSizeW;
    private int imageAcceptedSizeH;

    public int getImageAcceptedSizeW() {
        return imageAcceptedSizeW;
    }

    public void setImageAcceptedSizeW(int imageAcceptedSizeW) {
        this.imageAcceptedSizeW = imageAcceptedSizeW;
    }

    public int getImageAcceptedSizeH() {
        return imageAcceptedSizeH;
    }

    public void setImageAcceptedSizeH(int imageAcceptedSizeH) {
        this.imageAcceptedSizeH = imageAcceptedSizeH;
    }

    /**
     * Copies through clone(). A CloneNotSupportedException is rethrown as a RuntimeException.
     */
    public MNativeAdLoadParam getClone() {
        try {
            return (MNativeAdLoadParam) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A copy without the activity, so it keeps no Activity reference. */
    public MNativeAdLoadParam getCloneNoActivity() {
        MNativeAdLoadParam param = getClone();
        param.setContext(null);
        return param;
    }
}
