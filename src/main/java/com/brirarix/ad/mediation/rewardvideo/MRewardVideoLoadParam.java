package com.brirarix.ad.mediation.rewardvideo;

import com.brirarix.ad.mediation.base.MLoadParam;

public class MRewardVideoLoadParam extends MLoadParam {

    /**
     * Copies through clone(). A CloneNotSupportedException is rethrown as a RuntimeException.
     */
    public MRewardVideoLoadParam getClone() {
        try {
            return (MRewardVideoLoadParam) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A copy without the activity, so it keeps no Activity reference. */
    public MRewardVideoLoadParam getCloneNoActivity() {
        MRewardVideoLoadParam param = getClone();
        param.setContext(null);
        return param;
    }
}
