/*
 * Contract for a loaded Ky feed ad: a LoadListener receives the ad or an error code and message,
 * and renderFeedView builds its view and reports through a FeedExposureListener.
 */
package com.albevo.combine.kyad.feed;

import android.content.Context;

import com.albevo.combine.business.model.kyad.KyAdModel;
import com.albevo.combine.kyad.listener.FeedExposureListener;

import java.util.Map;

/** A loaded Ky feed ad, rendered into its own view. */
public interface IKyFeedAd {

    interface LoadListener {
        void onAdLoaded(IKyFeedAd ad);

        void onLoadError(int code, String message);
    }

    KyAdModel getKyAdModel();

    boolean isDownload();

    int getPrice();

    void renderFeedView(Context context, FeedExposureListener listener);

    Map<String, Object> getMediaExtraInfo();
}
