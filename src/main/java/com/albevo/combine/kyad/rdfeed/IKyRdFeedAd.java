/*
 * Contract for a loaded Ky self-rendered feed ad; a LoadListener receives the ad or an error code
 * and message.
 */
package com.albevo.combine.kyad.rdfeed;

import com.albevo.combine.business.model.kyad.KyAdModel;

/** A loaded Ky self-rendered feed ad. */
public interface IKyRdFeedAd {

    interface LoadListener {
        void onAdLoaded(IKyRdFeedAd ad);

        void onLoadError(int code, String message);
    }

    KyAdModel getKyAdModel();

    boolean isDownload();

    int getPrice();
}
