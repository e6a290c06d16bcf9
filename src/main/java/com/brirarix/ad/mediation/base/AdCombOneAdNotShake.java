/*
 * Picks from each batch the first non-null ad whose isShake() is false and exposes it alone or
 * wrapped in a one-element list.
 */
package com.brirarix.ad.mediation.base;

import util.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class AdCombOneAdNotShake<AD extends KMAd> extends AdCombiner<AD> {
    private List<AD> mAdList;
    private AD ad;

    @Override
    public void onCombiner(List<AD> ads) {
        if (AdUtils.isEmpty(ads)) {
            return;
        }
        // If no ad qualifies, the field keeps the pick from an earlier batch, or stays null if
        // there was none. Example: [null, shaking, plain] picks index 2.
        for (int i = 0; i < ads.size(); i++) {
            KMAd ad = ads.get(i);
            if (ad != null && !ad.isShake()) {
                this.ad = ads.get(i);
                break;
            }
        }
    }

    @Override
    public List<AD> getAdList() {
        if (ad != null) {
            // Rebuilt only when the picked ad changes by reference.
            if (AdUtils.isEmpty(mAdList) || mAdList.get(0) != ad) {
                mAdList = new ArrayList<>();
                mAdList.add(ad);
            }
            return mAdList;
        }
        return null;
    }

    @Override
    public AD getAd() {
        return ad;
    }
}
