/*
 * Copies the advertiser source, click-through URL and deep-link URL from the bid info of an
 * ITanxAd into an AnalysisModel. Any other object gets an empty model, and title and description
 * are never set.
 */
package com.albevo.combine.analysis;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.bean.BidInfo;

public final class TanxAnalysisPolicy implements IAnalysisPolicy {

    @Override
    public final AnalysisModel getAnalysisModel(Object object) {
        AnalysisModel adModel = new AnalysisModel();
        if (object instanceof ITanxAd) {
            BidInfo bidInfo = ((ITanxAd) object).getBidInfo();
            adModel.setAdvertiser(bidInfo.getAdSource());
            adModel.setLinkUrl1(bidInfo.getClickThroughUrl());
            adModel.setLinkUrl2(bidInfo.getDeepLinkUrl());
        }
        return adModel;
    }
}
