/*
 * Base for strategies that pick ads from a batch: onCombiner stores the choice, getAdList exposes
 * it, and getAd defaults to the list's first item.
 */
package com.brirarix.ad.mediation.base;

import util.AdUtils;

import java.util.List;

public abstract class AdCombiner<AD extends KMAd> {
    public abstract void onCombiner(List<AD> ads);
    public abstract List<AD> getAdList();
    public AD getAd() {
        List<AD> list = getAdList();
        if(!AdUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }
}
