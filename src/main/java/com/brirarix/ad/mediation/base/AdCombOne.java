/*
 * Keeps the first ad of each batch and exposes it alone or as a one-element list. A batch that
 * AdUtils.isEmpty reports empty leaves the earlier pick unchanged.
 */
package com.brirarix.ad.mediation.base;

import util.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class AdCombOne<AD extends KMAd> extends AdCombiner<AD> {
    private List<AD> mAdList;
    private AD ad;

    @Override
    public void onCombiner(List<AD> ads) {
        if (AdUtils.isEmpty(ads)) {
            return;
        }
        // The first element is taken as is; if it is null, getAdList returns null and getAd
        // returns null.
        this.ad = ads.get(0);
    }

    @Override
    public List<AD> getAdList() {
        if (ad != null) {
            // The list is rebuilt only when the chosen ad differs by reference, so repeated calls
            // return the same list object.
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
