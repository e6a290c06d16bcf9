package com.brirarix.ad.mediation.base;

import util.AdUtils;

import com.brirarix.ad.core.base.AdStrategyManger;
import com.brirarix.ad.core.base.strategy.ShakeTac;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one ad per batch. The shake strategy decides whether an ad that shakes may be
 * picked.
 */
public class AdCombNativeOne<AD extends KMAd> extends AdCombiner<AD> {
    private List<AD> mAdList;
    private AD ad;

    @Override
    public void onCombiner(List<AD> ads) {
        // An empty batch leaves any ad picked by an earlier batch in place.
        if (AdUtils.isEmpty(ads)) {
            return;
        }
        if (!ShakeTac.isSupportShake(AdStrategyManger.getInstance().getShakeTac())) {
            // shaking is not supported: take the first ad that does not shake
            for (int i = 0; i < ads.size(); i++) {
                KMAd ad = ads.get(i);
                if (ad != null && !ad.isShake()) {
                    this.ad = ads.get(i);
                    break;
                }
            }
        } else {
            // Shaking is allowed, so the first ad is taken even if it shakes or is null.
            this.ad = ads.get(0);
        }
    }

    @Override
    public List<AD> getAdList() {
        if (ad != null) {
            // The one-element list is built on the first call and reused while the ad stays the same.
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
