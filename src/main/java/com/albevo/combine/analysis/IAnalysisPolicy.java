package com.albevo.combine.analysis;

/**
 * Reads what a network's ad object shows (title, description, advertiser, links) into an
 * AnalysisModel; a policy that knows only the whole object answers every format with it.
 */
public interface IAnalysisPolicy {
    AnalysisModel getAnalysisModel(Object object);

    default AnalysisModel getSplashAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    default AnalysisModel getFeedAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    default AnalysisModel getRdFeedAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    default AnalysisModel getInterstitialAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    default AnalysisModel getRewardAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }

    default AnalysisModel getFullScreenAnalysisModel(Object object) {
        return getAnalysisModel(object);
    }
}
