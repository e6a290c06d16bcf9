/*
 * Load parameters for interstitial ads with two copy helpers: a clone of this object, and a clone
 * whose context is set to null so the copy holds no Activity.
 */
package com.brirarix.ad.mediation.interstitial;

import com.brirarix.ad.mediation.base.MLoadParam;

public class MInterstitialLoadParam extends MLoadParam {

    public MInterstitialLoadParam getClone() {
        try {
            // The checked exception is rethrown unchecked, so callers need no try block.
            return (MInterstitialLoadParam) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public MInterstitialLoadParam getCloneNoActivity() {
        MInterstitialLoadParam param = getClone();
        param.setContext(null);
        return param;
    }

}
