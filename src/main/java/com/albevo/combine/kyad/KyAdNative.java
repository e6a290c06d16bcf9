/*
 * Declares the ad service contract. Load calls for splash, feed, rd-feed and interstitial ads each
 * report through their own load listener. Report calls send tracking URLs or parameter maps.
 * Several reports come both as a form with no result and as a form taking Kotlin callbacks, where
 * onSuccess takes no argument and onError receives the Exception; the rest take a
 * KyAdReportRequest.
 */
package com.albevo.combine.kyad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevo.combine.kyad.feed.IKyFeedAd;
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd;
import com.albevo.combine.kyad.rdfeed.IKyRdFeedAd;
import com.albevo.combine.kyad.splash.IKySplashAd;
import com.albevo.combine.request.KyAdReportRequest;

import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

public interface KyAdNative {

    /**
     * Both ids and the listener are required while essParams may be null, and the timeout is
     * passed with each call.
     */
    void loadSplashAd(@NonNull String kyAdId, @NonNull String thirdAdId, long updateTime, long expiredTime, @Nullable JSONObject essParams,long timeout, @NonNull IKySplashAd.LoadListener loadListener);

    /**
     * Width and height come after the listener here, and isHeightFixed is passed alongside them
     * for the feed and rd-feed loads.
     */
    void loadFeedAd(@NonNull String kyAdId, @NonNull String thirdAdId, boolean isHeightFixed, @NonNull IKyFeedAd.LoadListener loadListener, int width, int height);

    void loadRdFeedAd(@NonNull String kyAdId, @NonNull String thirdAdId, boolean isHeightFixed, @NonNull IKyRdFeedAd.LoadListener loadListener, int width, int height);

    void loadInterstitialAd(@NonNull String kyAdId, @NonNull String thirdAdId, @NonNull IKyInterstitialAd.LoadListener loadListener, int width, int height);

    void reportUrl(@NonNull String url);

    /**
     * Kotlin Function0 and Function1 return Unit, so Java callers implementing these callbacks
     * must return Unit.INSTANCE.
     */
    void reportUrl(@NonNull String url, Function0<Unit> onSuccess, Function1<Exception, Unit> onError);

    void reportWebUaUrl(@NonNull String url);

    void reportWebUaUrl(@NonNull String url, Function0<Unit> onSuccess, Function1<Exception, Unit> onError);

    void reportClick(@NonNull Map<String, String> params, Function0<Unit> onSuccess, Function1<Exception, Unit> onError);
    void reportExposure(@NonNull Map<String, String> params, Function0<Unit> onSuccess, Function1<Exception, Unit> onError);
    void reportDpSuccess(@NonNull KyAdReportRequest adReportRequest);
    void reportDownload(@NonNull KyAdReportRequest adReportRequest);
    void reportDownloadComplete(@NonNull KyAdReportRequest adReportRequest);
    void reportInstallStart(@NonNull KyAdReportRequest adReportRequest);
    void reportInstallComplete(@NonNull KyAdReportRequest adReportRequest);
}
